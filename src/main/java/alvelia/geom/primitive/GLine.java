/*
 * Represents a line segment between two point primitives, moving, rotating and bounding itself by
 * delegating to the endpoints. Hit testing uses the exact segment distance, the control points are
 * the endpoints, and save and load write and read the endpoint coordinates and the RGB color as
 * nodes in the primitive's folder.
 */
package alvelia.geom.primitive;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.util.List;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KColor;

import alvelia.geom.util.ToolMath;

import option.gad.client.dao.SerializeDaoUtil;

/**
 * 線分 pA-pB です。
 */
public class GLine extends Geometory {

	private static final long serialVersionUID = 1L;

	/** 端点 */
	public GPoint2Df pA = new GPoint2Df();

	public GPoint2Df pB = new GPoint2Df();

	/** 外接矩形 */
	protected Area area = new Area();

	public GLine() {
		area.maximize();
	}

	public void offset(float dx, float dy) {
		pA.offset(dx, dy);
		pB.offset(dx, dy);
	}

	/**
	 * (cx,cy)の周りに回転します。
	 */
	public void rotate(float angle, float cx, float cy) {
		pA.rotate(angle, cx, cy);
		pB.rotate(angle, cx, cy);
	}

	@Override
	public void updateMinMax(Area a) {
		pA.updateMinMax(a);
		pB.updateMinMax(a);
	}

	/**
	 * 線分までの距離を返します。
	 */
	@Override
	public float getDistanceToPoint(float x, float y) {
		// Replaces the base class's bounding-box distance with the true distance to the segment,
		// so points near a diagonal line's box corners are not counted as on it.
		return (float) Line2D.ptSegDist(pA.x, pA.y, pB.x, pB.y, x, y);
	}

	/**
	 * 近い方の端点を返します。
	 */
	@Override
	public Object getNearControlPoint(float x, float y) {
		// The nearer endpoint wins, pA on a tie, and it returns itself only within
		// CTRL_POINT_RANGE, so a click 60 units from both ends returns null.
		GPoint2Df near = ToolMath.getLength2D(pA.x, pA.y, x, y) <= ToolMath.getLength2D(pB.x, pB.y, x, y) ? pA : pB;
		return near.getNearControlPoint(x, y);
	}

	@Override
	public void drawGeom(IRichGraphics g) {
		g.setColor(getGeomColor());
		g.drawLine(pA.x, pA.y, pB.x, pB.y, null);
	}

	@Override
	public void drawHighLight(IRichGraphics g, Color color, boolean dash) {
		g.setColor(color);
		g.drawLine(pA.x, pA.y, pB.x, pB.y, IRichGraphics.LINE_2);
	}

	/**
	 * 端点と色を書き出します。色は"r,g,b"です。
	 */
	@Override
	public void save(ObjectFolder folder) {
		folder.addChild(SerializeDaoUtil.convertNode("ax", pA.x));
		folder.addChild(SerializeDaoUtil.convertNode("ay", pA.y));
		folder.addChild(SerializeDaoUtil.convertNode("bx", pB.x));
		folder.addChild(SerializeDaoUtil.convertNode("by", pB.y));
		if (mColor != null) {
			// Alpha is not written; only red, green and blue go into the string, for example
			// "255,0,0".
			folder.addChild(SerializeDaoUtil.convertNode("forec", mColor.getRed() + "," + mColor.getGreen() + "," + mColor.getBlue()));
		}
	}

	/**
	 * 端点と色を読み込みます。無い節の値は変えません。
	 */
	@Override
	public void load(ObjectFolder folder, List<Geometory> geometories) {
		// Missing coordinate nodes keep the current values, so a folder without "bx" leaves pB.x
		// as it was.
		pA.setXY(loadFloat(folder, "ax", pA.x), loadFloat(folder, "ay", pA.y));
		pB.setXY(loadFloat(folder, "bx", pB.x), loadFloat(folder, "by", pB.y));
		ObjectNode node = folder.getNode("forec");
		if (node != null) {
			setGeomColor(KColor.getColorFromRGBString((String) node.getObject()));
		}
	}

	/**
	 * 節の値を返します。無いときは既定値です。
	 */
	protected static float loadFloat(ObjectFolder folder, String name, float def) {
		ObjectNode node = folder.getNode(name);
		return node == null ? def : SerializeDaoUtil.convertObject(Float.class, node);
	}
}
