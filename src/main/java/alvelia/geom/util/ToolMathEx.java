/*
 * Provides distance helpers taking GPoint2Df endpoints or raw coordinates, both passing through to
 * ToolMath.getLength2D; the point version narrows the result to float.
 */
package alvelia.geom.util;

import alvelia.geom.primitive.GPoint2Df;

/**
 * 点を使う幾何計算です。
 */
public class ToolMathEx {

	protected ToolMathEx() {
	}

	public static float getLength2D(GPoint2Df a, GPoint2Df b) {
		return (float) ToolMath.getLength2D(a.x, a.y, b.x, b.y);
	}

	public static double getLength2D(float x1, float y1, float x2, float y2) {
		return ToolMath.getLength2D(x1, y1, x2, y2);
	}
}
