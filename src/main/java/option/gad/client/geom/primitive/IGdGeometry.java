/*
 * Contract for a drawable 2D shape that extends IChildGeometorys. It covers a name and an integer
 * ID, extent through Area and AreaControl, copying, and nearest-point and distance queries. It
 * also covers containment tests, moves, rotations and flips, colour, several drawing variants for
 * plain, highlighted, transition and title output, control-point editing, and saving into an
 * ObjectFolder.
 */
package option.gad.client.geom.primitive;

import com.kt.util.RefList;
import com.kt.util.tree.ObjectFolder;

import java.awt.Color;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KLineType;

import alvelia.geom.AreaControl;
import alvelia.geom.LocalAxis2Df;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.IChildGeometorys;

public interface IGdGeometry extends IChildGeometorys {
	
	public String getGeomName();
	public void setGeomName(String geomName);

	
	public void setID(int newid);
	
	public int getID();
	
	public Area getArea();
	
	public void updateMinMax(Area area);
	
	public AreaControl getAreaControl();
	
	/**
	 * Returns a plain Object, so callers must cast the copy themselves.
	 */
	public Object getCopy();
	
	public GPoint2Df getNearNode(float px, float py);
	
	public float getDistanceToPoint(float px, float py);
	
	public void save(ObjectFolder folder);
	
	public void offset(float ofsx, float ofsy);
	
	public void rotate(float ox, float oy, float ang_rad);
	
	/**
	 * Takes a zoom_ratio on top of the arguments that rotate takes.
	 */
	public void rot(float oriox, float orioy, float ang_rad, float zoom_ratio);
	
	public void flipx(float ox, float oy);
	
	public void flipy(float ox, float oy);
	
	/**
	 * There are two containment checks: one against a rectangle given by a corner and a size, the
	 * other against a list of points.
	 */
	public boolean isInner(float mtox, float mtoy, float mwidth, float mheight);
	
	public boolean isInner(RefList<GPoint2Df> ptRslt);
	
	public void setGeomColor(Color color);
	
	public Color getGeomColor();
	
	public void drawGeom(IRichGraphics g);
	
	public void drawGeom(IRichGraphics g, Color lineCol, Color fillCol);
	
	public void drawAbstDevice(IRichGraphics g, LocalAxis2Df ldef);
	
	public void drawAbstDevice(IRichGraphics g, Color lineCol, Color fillCol, LocalAxis2Df ldef);
	
	public void drawHighLight(IRichGraphics g, Color percCol, boolean drawsizeonly);
	
	public void drawTransition(IRichGraphics g, Color col, KLineType percLtp);
	
	public void drawTitle(IRichGraphics g);
	
	public void drawTitle(IRichGraphics g, Color col);

	public void drawAlias(IRichGraphics g, Color lineCol, Color fillCol, LocalAxis2Df ldef);
	
	/**
	 * The Object handle returned here is the same kind of value that moveControlPoint and
	 * getCtrlNodeStatus accept back.
	 */
	public Object getNearControlPoint(float px, float py);
	
	public void moveControlPoint(Object node, float px, float py);
	
	public short getCtrlNodeStatus(Object node);
	
}
