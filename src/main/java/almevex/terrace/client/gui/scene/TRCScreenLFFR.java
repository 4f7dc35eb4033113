/*
 * Lays out four scenes in one row, left, front-left, front-right and right, with every bottom at y
 * = 0 and W_SPACE between neighbours. The front-left scene is anchored at its own viewport's minu,
 * and the other three are chained outward from it. Each scene keeps its own width and height.
 * getScene maps indices 0 to 3 onto the four fields, and layout runs only when all four scenes
 * exist.
 */
package almevex.terrace.client.gui.scene;

import static almevex.terrace.client.gui.scene.TRCSceneConstants.W_SPACE;

import option.gad.client.gui.scene.GdAbstractScene2D;
import option.gad.client.gui.scene.GdAbstractScreenSceneSet;

import proto.graphics2d.Scene2D;

public class TRCScreenLFFR extends GdAbstractScreenSceneSet {
    public GdAbstractScene2D<?> mLeft, mFrontL, mFrontR, mRight;

    @Override public void layout() {
        // getItemCount is 4, so every slot is checked, and any null stops layout before the fields
        // are dereferenced.
        for (int i = 0; i < getItemCount(); i++) {
            if (getScene(i) == null) return;
        }

        final double h = 0;

        final Scene2D l = mLeft.mScene;
        final Scene2D fl = mFrontL.mScene;
        final Scene2D fr = mFrontR.mScene;
        final Scene2D r = mRight.mScene;

        // 左側の正面図はビューポートの左端を基準にする
        final double minu = fl.viewport.minu;
        // The front-right view starts a full gap after the front-left one. With minu 0, width 1000
        // and W_SPACE 200, fl spans 0..1000 and fr starts at 1200.
        final double flRight = minu + fl.width;
        fl.set(minu, h, flRight, h + fl.height);
        // The left scene ends W_SPACE before minu. With minu 0, W_SPACE 200 and a left width of
        // 500, it spans -700..-200.
        l.set(minu - W_SPACE - l.width, h, minu - W_SPACE, h + l.height);
        final double frLeft = flRight + W_SPACE;
        final double frRight = frLeft + fr.width;
        fr.set(frLeft, h, frRight, h + fr.height);
        // The right scene starts W_SPACE after the front-right scene's right edge.
        r.set(frRight + W_SPACE, h, frRight + W_SPACE + r.width, h + r.height);
    }

    @Override public int getItemCount() {
        return 4;
    }

    @Override public Scene2D getScene(int index) {
        if (index == 0) {
            if (mLeft == null) return null;
            return mLeft.mScene;
        } else if (index == 1) {
            if (mFrontL == null) return null;
            return mFrontL.mScene;
        } else if (index == 2) {
            if (mFrontR == null) return null;
            return mFrontR.mScene;
        } else if (index == 3) {
            if (mRight == null) return null;
            return mRight.mScene;
        }
        // Indices outside 0..3 fall through to the base class.
        return super.getScene(index);
    }
}
