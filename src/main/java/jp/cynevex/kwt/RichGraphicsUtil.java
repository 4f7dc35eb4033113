/*
 * Static helpers that compare points within a tolerance and measure angles around a center.
 */
package jp.cynevex.kwt;

/**
 * 描画計算のユーティリティです。
 */
public class RichGraphicsUtil {

	/** 同一点とみなす距離 */
	public static final double TOLERANCE = 1.0e-4;

	protected RichGraphicsUtil() {
	}

	public static boolean isSame2D(double x1, double y1, double x2, double y2) {
		// Each axis is checked separately, so "same" means inside a square with sides of twice
		// TOLERANCE, not a circle.
		return Math.abs(x1 - x2) < TOLERANCE && Math.abs(y1 - y2) < TOLERANCE;
	}

	/**
	 * 中心から点への角度を度で返します(0以上360未満)。
	 */
	public static double getAngle2D(double cx, double cy, double x, double y) {
		double a = Math.toDegrees(Math.atan2(y - cy, x - cx));
		// atan2 gives -180 to 180 degrees and negatives are shifted up, so a point straight toward
		// negative y gives -90, returned as 270.
		return a < 0 ? a + 360 : a;
	}
}
