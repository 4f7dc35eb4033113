/*
 * Places the single height scene centred on x = 50000 with its bottom edge at y = 50000, keeping
 * its size.
 */
package almevex.terrace.client.gui.scene;

import option.gad.client.gui.scene.GdAbstractScene2D;
import option.gad.client.gui.scene.GdAbstractScreenSceneSet;

import proto.graphics2d.Scene2D;

public class TRCScreenHeight extends GdAbstractScreenSceneSet {
    public GdAbstractScene2D<?> mHeight;

    @Override
    public void layout() {
        // Leaves the scene untouched until both the holder and its scene exist.
        if (mHeight == null) return;
        if (mHeight.mScene == null) return;
        final double h = mHeight.mScene.height;
        final double w = mHeight.mScene.width;
        final double y = 50000;
        final double x = 50000;
        // With width 400 and height 300, the scene spans 49800..50200 across and 50000..50300 up.
        mHeight.mScene.set(x - w / 2, y, x + w / 2, y + h);
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public Scene2D getScene(int index) {
        return mHeight.mScene;
    }
}
