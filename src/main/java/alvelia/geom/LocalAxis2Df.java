/*
 * Converts a point from a local frame to global coordinates by rotating it by mAngle and then
 * shifting it by the origin.
 */
package alvelia.geom;

import java.io.Serializable;

/**
 * 2次元の局所座標系(原点と回転角)です。
 */
public class LocalAxis2Df implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 原点 */
	public float mOriginX;

	public float mOriginY;

	/** 回転角(ラジアン) */
	public float mAngle;

	public LocalAxis2Df(float originX, float originY, float angle) {
		mOriginX = originX;
		mOriginY = originY;
		mAngle = angle;
	}

	/**
	 * Example: origin (10,0), angle π/2 and local (1,0) give global (10,1), with getGlobalY
	 * supplying the 1.
	 */
	public float getGlobalX(float x, float y) {
		return (float) (mOriginX + x * Math.cos(mAngle) - y * Math.sin(mAngle));
	}

	public float getGlobalY(float x, float y) {
		return (float) (mOriginY + x * Math.sin(mAngle) + y * Math.cos(mAngle));
	}
}
