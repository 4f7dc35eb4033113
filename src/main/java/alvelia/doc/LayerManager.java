/*
 * Pairs a fixed number and name with one layer, and renames the layer to the manager's name when
 * it is attached.
 */
package alvelia.doc;

import java.io.Serializable;

/**
 * 番号と名前を持つ、1つのレイヤの管理です。
 */
public class LayerManager implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mNumber;

	private final String mName;

	private Layer mLayer;

	public LayerManager(int number, String name) {
		mNumber = number;
		mName = name;
	}

	public Layer getLayer() {
		return mLayer;
	}

	/**
	 * レイヤを設定します。レイヤの名前はこの管理の名前になります。
	 */
	public void setLayer(Layer layer) {
		mLayer = layer;
		// The layer must be non-null; its name is overwritten here, and this is the name
		// Project.setCurrentLayer matches.
		layer.mName = mName;
	}
}
