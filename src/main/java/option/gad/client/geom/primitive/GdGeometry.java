/*
 * Abstract base for drawable geometries that keeps name, colour, priority, visibility and enabled
 * state, and forwards every parent and child link operation to a GdGeometryGraphImpl built around
 * this object. save writes name, id and colour and then lets the graph write its links; load reads
 * them back, passes the geometry list to the graph's load and then calls repairRelation. Every
 * drawing variant here ends in the four-argument drawAbstDevice.
 */
package option.gad.client.geom.primitive;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KColor;
import jp.cynevex.kwt.KLineType;

import alvelia.geom.LocalAxis2Df;
import alvelia.geom.primitive.Geometory;

import option.gad.client.dao.SerializeDaoUtil;

/**
 * 図形親クラス
 */
public abstract class GdGeometry extends Geometory implements GdGeometryGraph, IGdGeometry {

    /** 親子関係グラフ */
    protected GdGeometryGraphImpl<GdGeometry> mGeometryGraph = new GdGeometryGraphImpl<>(this);

    /** 図形名 */
    protected String mGeomName = null;

    /** 前景色 */
    protected Color mGeomColor = null;

    /** 優先度 */
    protected int mPriority = 0;

    /** 表示フラグ */
    protected boolean mIsVisible = true;

    /** 利用可否フラグ */
    protected boolean mIsEnabled = true;

    public GdGeometry() {
        // Do nothing
    }

    public void save(ObjectFolder folder) {
        if (folder == null) {
            return;
        }

        // Without a geometry name the simple class name becomes the folder name, so a subclass Box
        // with no name saves as Box.
        folder.setName(mGeomName != null ? mGeomName : this.getClass().getSimpleName());
        folder.addChild(new ObjectNode("id", Integer.toString(getID())));

        // The colour is stored as decimal red,green,blue, such as 255,0,128, and only when one is
        // set; alpha is not written.
        if (mGeomColor != null) {
            folder.addChild(new ObjectNode("forec", mGeomColor.getRed() + "," + mGeomColor.getGreen() + "," + mGeomColor.getBlue()));
        }

        // Priority, visibility and enabled state are not written, so load leaves them at their
        // current values.
        mGeometryGraph.save(folder);
    }

    public void load(ObjectFolder folder, List<Geometory> geometoryList) {

        ObjectNode objectNode = null;
        // Each value is applied only when its node exists; unlike save, load does not accept a
        // null folder.
        if ((objectNode = folder.getNode("id")) != null) {
            setID(SerializeDaoUtil.convertObject(Integer.class, objectNode));
        }

        if ((objectNode = folder.getNode("forec")) != null) {
            setGeomColor(KColor.getColorFromRGBString((String) objectNode.getObject()));
        }

        mGeometryGraph.load(folder, geometoryList);
        // repairRelation is called only after the graph has loaded its links from the folder.
        repairRelation();
    }

    public void updateShape() {
        // Recurses depth first into every child, each of which must be a GdGeometry or the cast
        // fails; this base version changes nothing itself.
        for (Geometory child : getChildGeometries()) {
            ((GdGeometry) child).updateShape();
        }
    }

    @Override
    public void drawGeom(IRichGraphics g) {
        // Null colours pass through to drawAbstDevice, leaving the colour choice to it.
        drawGeom(g, null, null);
    }

    public void drawGeom(IRichGraphics g, Color drawColor, Color fillColor) {
        drawAbstDevice(g, drawColor, fillColor, null);
    }

    public void drawAbstDevice(IRichGraphics g, LocalAxis2Df transformParam) {
        drawAbstDevice(g, null, null, transformParam);
    }

    public void drawTransition(IRichGraphics g, Color drawColor, KLineType lineType) {
        // drawColor is passed as both the draw and the fill colour.
        drawAbstDevice(g, drawColor, drawColor, null);
    }

    public void drawHighLight(IRichGraphics g, Color drawColor, boolean isDash) {
        drawAbstDevice(g, drawColor, drawColor, null);
    }

    public void setGeomName(String geomName) {
        mGeomName = geomName;
    }

    public String getGeomName() {
        return mGeomName;
    }

    @Override
    public void setGeomColor(Color color) {
        mGeomColor = color;
    }

    public Color getGeomColor() {
        return mGeomColor;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setVisible(boolean visible) {
        mIsVisible = visible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    @Deprecated
    public Vector<Geometory> getChildGeometorys() {
        // This class holds no link state of its own; this and every link method below forwards to
        // mGeometryGraph.
        return mGeometryGraph.getChildGeometorys();
    }

    @Override
    public void setParent(Geometory parent) {
        mGeometryGraph.setParent(parent);
    }

    @Override
    public Collection<Geometory> getParentGeometries() {
        return mGeometryGraph.getParentGeometries();
    }

    @Override
    public void addParentGeometry(Geometory geometry) {
        mGeometryGraph.addParentGeometry(geometry);
    }

    @Override
    public void removeParentGeometry(Geometory geometry) {
        mGeometryGraph.removeParentGeometry(geometry);
    }

    @Override
    public void clearParentGeometries() {
        mGeometryGraph.clearParentGeometries();
    }

    @Override
    public <G extends Geometory> G getParent() {
        return mGeometryGraph.getParent();
    }

    @Override
    public void setChild(Geometory child) {
        mGeometryGraph.setChild(child);
    }

    @Override
    public Collection<Geometory> getChildGeometries() {
        return mGeometryGraph.getChildGeometries();
    }

    @Override
    public void addChildGeometry(Geometory geometry) {
        mGeometryGraph.addChildGeometry(geometry);
    }

    @Override
    public void removeChildGeometry(Geometory geometry) {
        mGeometryGraph.removeChildGeometry(geometry);
    }

    @Override
    public void clearChildGeometries() {
        mGeometryGraph.clearChildGeometries();
    }

    @Override
    public void clearChildGeometries(boolean clearGeometory) {
        mGeometryGraph.clearChildGeometries(clearGeometory);
    }

    @Override
    public <G extends Geometory> G getChild() {
        return mGeometryGraph.getChild();
    }

    @Override
    public void clear() {
        mGeometryGraph.clear();
    }

    @Override
    public void clear(boolean clearGeometory) {
        mGeometryGraph.clear(clearGeometory);
    }

    @Override
    public void repairRelation() {
        mGeometryGraph.repairRelation();
    }
}
