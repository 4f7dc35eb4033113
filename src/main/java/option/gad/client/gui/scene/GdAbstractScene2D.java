/*
 * Holds one Scene2D and a type tag. Setting a scene that is not equal to the current one clears
 * the old scene first.
 */
package option.gad.client.gui.scene;

import proto.graphics2d.Scene2D;

public class GdAbstractScene2D<ST extends GdAbstractSceneType> {

	public Scene2D mScene = null;

	public ST mType;

	public void setScene(final Scene2D scene) {
		if (mScene != null) {
			if (!mScene.equals(scene)) {
				mScene.clear();
				mScene = null;
			}
		}
		mScene = scene;
	}

}
