/*
 * Represents a single point used both as a primitive and as the endpoint and control point of
 * other primitives. It bounds itself, rotates about a center through ToolMath, and draws itself as
 * a small circle.
 */
package alvelia.geom.primitive;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.util.ToolMath;

/**
 * 2次元の点です。
 */
public class GPoint2Df extends Geometory {

	private static final long serialVersionUID = 1L;

	public float x;

	public float y;

	public GPoint2Df() {
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void offset(float dx, float dy) {
		x += dx;
		y += dy;
	}

	/**
	 * (cx,cy)の周りに回転します。
	 */
	public void rotate(float angle, float cx, float cy) {
		float[] out = new float[2];
		ToolMath.rotation2D(angle, cx, cy, x, y, out);
		setXY(out[0], out[1]);
	}

	@Override
	public void updateMinMax(Area area) {
		area.minX = Math.min(area.minX, x);
		area.minY = Math.min(area.minY, y);
		area.maxX = Math.max(area.maxX, x);
		area.maxY = Math.max(area.maxY, y);
	}

	@Override
	public Object getNearControlPoint(float px, float py) {
		// Returns itself as the control point when within 50 model units, the boundary included,
		// otherwise null.
		return ToolMath.getLength2D(x, y, px, py) <= CTRL_POINT_RANGE ? this : null;
	}

	@Override
	public void drawGeom(IRichGraphics g) {
		g.setColor(getGeomColor());
		// The marker radius is CTRL_POINT_RANGE / 5, that is 10 model units.
		g.drawCircle(x, y, CTRL_POINT_RANGE / 5, 0, 360, null);
	}
}
