/*
 * Layer manager whose getLayer returns the managed layer cast to GdLayer, failing for any other
 * Layer type.
 */
package option.gad.client.doc;

import java.io.Serializable;

import alvelia.doc.LayerManager;

/** レイヤーマネージャ */
public class GdLayerManager extends LayerManager implements Serializable {

	public GdLayerManager(int number, String name) {
		super(number, name);
	}

	@Override
	public GdLayer getLayer() {
		return (GdLayer) super.getLayer();
	}

}
