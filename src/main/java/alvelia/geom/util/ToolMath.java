/*
 * Provides static 2D helpers for offset points, rotation about a center, direction angles, angle
 * normalization and distance, computed in double; results written into out need an array of at
 * least two elements.
 */
package alvelia.geom.util;

/**
 * 2次元の幾何計算です。角度はラジアンです。
 */
public class ToolMath {

	protected ToolMath() {
	}

	/**
	 * (x1,y1)から(x2,y2)の方向へalong進み、左へside移動した点をoutに書き込みます。
	 */
	public static void getOffsetPoint2D(float x1, float y1, float x2, float y2, float along, float side, float[] out) {
		double len = getLength2D(x1, y1, x2, y2);
		// A zero-length direction falls back to +x; from (0,0) toward (10,0) with along 3 and side
		// 2 the result is (3,2).
		double ux = len == 0 ? 1 : (x2 - x1) / len;
		double uy = len == 0 ? 0 : (y2 - y1) / len;
		out[0] = (float) (x1 + ux * along - uy * side);
		out[1] = (float) (y1 + uy * along + ux * side);
	}

	/**
	 * (x,y)を(cx,cy)の周りにangle回転した点をoutに書き込みます。
	 */
	public static void rotation2D(float angle, float cx, float cy, float x, float y, float[] out) {
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		out[0] = (float) (cx + (x - cx) * c - (y - cy) * s);
		out[1] = (float) (cy + (x - cx) * s + (y - cy) * c);
	}

	/**
	 * (x1,y1)から(x2,y2)への角度を返します。
	 */
	public static double getAngle2D(float x1, float y1, float x2, float y2) {
		return Math.atan2(y2 - y1, x2 - x1);
	}

	/**
	 * 角度を0以上2π未満にします。
	 */
	public static double getAngl2PI(double a) {
		// % keeps the sign of a, so -π/2 becomes 3π/2 after adding 2π.
		double r = a % (Math.PI * 2);
		return r < 0 ? r + Math.PI * 2 : r;
	}

	public static double getLength2D(float x1, float y1, float x2, float y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}
}
