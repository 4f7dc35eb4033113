/*
 * Positions one scene so that it is centred horizontally on x = 0 and its bottom edge sits at y =
 * 0, keeping its width and height.
 */
package almevex.terrace.client.gui.scene;

import option.gad.client.gui.scene.GdAbstractScene2D;
import option.gad.client.gui.scene.GdAbstractScreenSceneSet;

import proto.graphics2d.Scene2D;

public class TRCScreenDomaSize extends GdAbstractScreenSceneSet {
    public GdAbstractScene2D<?> mTop;

    @Override
    public void layout() {
        // getScene(0) is null when mTop or its scene is unset, so layout does nothing until both
        // exist.
        if (getScene(0) == null) return;

        final Scene2D s = mTop.mScene;
        s.set(-s.width / 2, 0, s.width / 2, s.height + 0);
    }

    @Override public int getItemCount() {
        return 1;
    }

    @Override public Scene2D getScene(int index) {
        if (mTop == null) return null;
        return mTop.mScene;
    }
}
