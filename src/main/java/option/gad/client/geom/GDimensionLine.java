/*
 * Dimension line drawn as a line from pA to pB, an optional leader line to pC, and up to two
 * filled triangles at the ends. updateLine computes the triangle points into allowPoly1 and
 * allowPoly2, drawGeom paints them, offset and rotate move them with the line, and save and load
 * persist the flags, lengths and pC. The setters change only the settings, so updateLine must run
 * before new values show.
 */
package option.gad.client.geom;

import com.kt.util.RefList;
import com.kt.util.tree.ObjectFolder;

import java.util.List;

import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.primitive.GLine;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.Geometory;
import alvelia.geom.util.ToolMath;
import alvelia.geom.util.ToolMathEx;

import option.gad.client.dao.SerializeDaoUtil;

/**
 * 寸法線描画オブジェクト。
 */
public class GDimensionLine extends GLine {

    /**
     * 引き出し線の端点
     */
    public GPoint2Df pC;

    // 以下、作業用

    private RefList<GPoint2Df> allowPoly1 = new RefList<GPoint2Df>();
    /**
     * Each polygon holds three points created in the constructor; updateLine rewrites them only
     * for the ends whose flag is set.
     */
    private RefList<GPoint2Df> allowPoly2 = new RefList<GPoint2Df>();
    /**
     * Static and shared by every instance: each getOffsetPoint2D call writes its result here, so x
     * and y are read out before the next call overwrites them.
     */
    private static float[] offsetBuf = new float[2];

    // 以下、設定値系
    protected boolean mVisibleAllow1 = false;
    protected boolean mVisibleAllow2 = false;
    /**
     * mAllowLen1, signed by direction, is the first offset and mAllowLen2, taken with both signs,
     * the second, giving the two base corners of each triangle.
     */
    protected float mAllowLen1 = 80;
    protected float mAllowLen2 = 20;

    public GDimensionLine() {

        // アロウの元になる領域を作成します。各アロウは３点の三角形です。
        for (int i = 0; i < 3; i++) {
            allowPoly1.addElement(new GPoint2Df());
            allowPoly2.addElement(new GPoint2Df());
        }
    }

    public void updateLine(int margin) {

        // 線がアロウに対して短い場合はアロウを外向きに描く
        float direction = ToolMathEx.getLength2D(pA, pB) > mAllowLen1 * 3.0F ? 1.0F : -1.0F;

        if (mVisibleAllow1) {
            ToolMath.getOffsetPoint2D(pA.x, pA.y, pB.x, pB.y, mAllowLen1 * direction, mAllowLen2, offsetBuf);
            float x1 = offsetBuf[0];
            float y1 = offsetBuf[1];
            ToolMath.getOffsetPoint2D(pA.x, pA.y, pB.x, pB.y, mAllowLen1 * direction, -mAllowLen2, offsetBuf);
            float x2 = offsetBuf[0];
            float y2 = offsetBuf[1];
            allowPoly1.elementAt(0).setXY(pA.x, pA.y);
            allowPoly1.elementAt(1).setXY(x1, y1);
            allowPoly1.elementAt(2).setXY(x2, y2);
        }
        if (mVisibleAllow2) {
            // Same steps with the endpoints swapped, so the second triangle starts at pB and is
            // built toward pA.
            ToolMath.getOffsetPoint2D(pB.x, pB.y, pA.x, pA.y, mAllowLen1 * direction, mAllowLen2, offsetBuf);
            float x1 = offsetBuf[0];
            float y1 = offsetBuf[1];
            ToolMath.getOffsetPoint2D(pB.x, pB.y, pA.x, pA.y, mAllowLen1 * direction, -mAllowLen2, offsetBuf);
            float x2 = offsetBuf[0];
            float y2 = offsetBuf[1];
            allowPoly2.elementAt(0).setXY(pB.x, pB.y);
            allowPoly2.elementAt(1).setXY(x1, y1);
            allowPoly2.elementAt(2).setXY(x2, y2);
        }
    }

    public void drawGeom(IRichGraphics g) {

        g.setColor(getGeomColor());

        g.drawLine(pA.x, pA.y, pB.x, pB.y, null);

        // pCがある場合は、pCに近い方の端点からpCまで線を引く
        if (pC != null) {
            // The comparison is strict, so when pC is equally far from both ends the leader starts
            // at pA; with pA at 0,0, pB at 10,0 and pC at 8,5 it starts at pB.
            if (ToolMathEx.getLength2D(pA, pC) > ToolMathEx.getLength2D(pB, pC)) {
                g.drawLine(pB.x, pB.y, pC.x, pC.y, null);
            } else {
                g.drawLine(pA.x, pA.y, pC.x, pC.y, null);
            }
        }

        // アロウ描画
        drawAllow(g);
    }

    protected void drawAllow(IRichGraphics g) {

        if (mVisibleAllow1) {
            g.drawFillPolygon(allowPoly1, null);
        }
        if (mVisibleAllow2) {
            g.drawFillPolygon(allowPoly2, null);
        }
    }

    /**
     * 移動
     */
    @Override
    public void offset(float offsetX, float offsetY) {

        super.offset(offsetX, offsetY);

        if (pC != null) {
            pC.offset(offsetX, offsetY);
        }

        // All points of both triangles move, whether or not they are shown.
        for (int i = 0; i < allowPoly1.size(); i++) {
            allowPoly1.elementAt(i).offset(offsetX, offsetY);
        }
        for (int i = 0; i < allowPoly2.size(); i++) {
            allowPoly2.elementAt(i).offset(offsetX, offsetY);
        }

        // The area is reset and handed to updateMinMax so the bounds follow the moved points.
        area.maximize();
        updateMinMax(area);
    }

    /**
     * 回転
     */
    @Override
    public void rotate(float angle, float rotX, float rotY) {

        super.rotate(angle, rotX, rotY);

        if (pC != null) {
            pC.rotate(angle, rotX, rotY);
        }

        for (int i = 0; i < allowPoly1.size(); i++) {
            allowPoly1.elementAt(i).rotate(angle, rotX, rotY);
        }
        for (int i = 0; i < allowPoly2.size(); i++) {
            allowPoly2.elementAt(i).rotate(angle, rotX, rotY);
        }

        area.maximize();
        updateMinMax(area);
    }

    /**
     * 線に続けて、アロウの表示とその長さ、引き出し線の端点を書き出します。
     */
    @Override
    public void save(ObjectFolder folder) {

        super.save(folder);

        folder.addChild(SerializeDaoUtil.convertNode("visibleAllow1", mVisibleAllow1));
        folder.addChild(SerializeDaoUtil.convertNode("visibleAllow2", mVisibleAllow2));
        folder.addChild(SerializeDaoUtil.convertNode("allowLen1", mAllowLen1));
        folder.addChild(SerializeDaoUtil.convertNode("allowLen2", mAllowLen2));
        // The leader end is written only when pC exists, and load detects it by the presence of
        // cx.
        if (pC != null) {
            folder.addChild(SerializeDaoUtil.convertNode("cx", pC.x));
            folder.addChild(SerializeDaoUtil.convertNode("cy", pC.y));
        }
    }

    /**
     * 書き出した値を読み込み、アロウを作り直します。
     */
    @Override
    public void load(ObjectFolder folder, List<Geometory> geometories) {

        super.load(folder, geometories);

        // Boolean.TRUE.equals makes a missing or non-true node read as false.
        mVisibleAllow1 = Boolean.TRUE.equals(SerializeDaoUtil.convertObject(Boolean.class, folder.getNode("visibleAllow1")));
        mVisibleAllow2 = Boolean.TRUE.equals(SerializeDaoUtil.convertObject(Boolean.class, folder.getNode("visibleAllow2")));
        mAllowLen1 = loadFloat(folder, "allowLen1", mAllowLen1);
        mAllowLen2 = loadFloat(folder, "allowLen2", mAllowLen2);
        // Without a cx node pC is left as it was; otherwise a new point is built from cx and cy.
        if (folder.getNode("cx") != null) {
            pC = new GPoint2Df();
            pC.setXY(loadFloat(folder, "cx", 0), loadFloat(folder, "cy", 0));
        }
        // Rebuilds the triangles from the loaded endpoints and settings so drawing matches what
        // was saved.
        updateLine(0);
    }

    // 以下、getter / setter

    public void setVisibleAllow(boolean visibleAllow1, boolean visibleAllow2) {
        // Only the flags change; call updateLine before drawing so a newly enabled triangle gets
        // coordinates.
        mVisibleAllow1 = visibleAllow1;
        mVisibleAllow2 = visibleAllow2;
    }

    public boolean isVisibleAllow1() {
        return mVisibleAllow1;
    }

    public boolean isVisibleAllow2() {
        return mVisibleAllow2;
    }

    public void setAllowLen(float allowLen1, float allowLen2) {
        mAllowLen1 = allowLen1;
        mAllowLen2 = allowLen2;
    }
}
