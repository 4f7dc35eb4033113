/*
 * Lays out left, front and right scenes in a row with bottoms at y = 0. The front is centred on x
 * = 0, and the sides sit W_SPACE outside its edges. layout returns early unless getScene yields
 * all three scenes.
 */
package almevex.terrace.client.gui.scene;

import static almevex.terrace.client.gui.scene.TRCSceneConstants.W_SPACE;

import option.gad.client.gui.scene.GdAbstractScene2D;
import option.gad.client.gui.scene.GdAbstractScreenSceneSet;

import proto.graphics2d.Scene2D;

public class TRCScreenLFR extends GdAbstractScreenSceneSet {
    public GdAbstractScene2D<?> mLeft, mFront, mRight;

    @Override public void layout() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getScene(i) == null) return;
        }

        final double h = 0;

        final Scene2D l = mLeft.mScene;
        final Scene2D r = mRight.mScene;
        final Scene2D f = mFront.mScene;

        f.set(-f.width / 2, h, f.width / 2, h + f.height);
        // The sides are positioned from f.x1 and f.x2, which are read after f.set has moved the
        // front. With a front width of 1000 and W_SPACE 200, x1 is -500 and the left scene ends at
        // -700.
        l.set(f.x1 - W_SPACE - l.width, h, f.x1 - W_SPACE, h + l.height);
        r.set(f.x2 + W_SPACE, h, f.x2 + W_SPACE + r.width, h + r.height);
    }

    @Override public int getItemCount() {
        return 3;
    }

    /**
     * Index 0 is left, 1 is front and 2 is right; other indices go to the base class.
     */
    @Override public Scene2D getScene(int index) {
        if (index == 0) {
            if (mLeft == null) return null;
            return mLeft.mScene;
        } else if (index == 1) {
            if (mFront == null) return null;
            return mFront.mScene;
        } else if (index == 2) {
            if (mRight == null) return null;
            return mRight.mScene;
        }
        return super.getScene(index);
    }
}
