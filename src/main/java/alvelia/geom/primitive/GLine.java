package alvelia.geom.primitive;

import java.awt.Color;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.util.ToolMath;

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
		float dx = pB.x - pA.x;
		float dy = pB.y - pA.y;
		float len2 = dx * dx + dy * dy;
		float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - pA.x) * dx + (y - pA.y) * dy) / len2));
		return (float) ToolMath.getLength2D(pA.x + t * dx, pA.y + t * dy, x, y);
	}

	/**
	 * 近い方の端点を返します。
	 */
	@Override
	public Object getNearControlPoint(float x, float y) {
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
}
