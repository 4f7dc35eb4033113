/*
 * Layer manager used by GdToexDocument; it only passes the type and name on to GdLayerManager.
 */
package option.gad.toex.client.doc;

import option.gad.client.doc.GdLayerManager;

/**
 * Toex用のレイヤマネージャ.
 * 
 */
public class GdToexLayerManager extends GdLayerManager {

	public GdToexLayerManager(int type, String layerManagerName) {
		super(type, layerManagerName);
	}


}
