package com.kt.geom;

/**
 * パスを構成する円弧です。中心 (cx, cy) の周りを始点 (x1, y1) から終点 (x2, y2) まで回ります。
 */
public class K2DPathFigureArc extends K2DPathFigureLine {

	private static final long serialVersionUID = 1L;

	/** 中心 */
	protected double mCX;

	protected double mCY;

	/** 時計回りかどうか */
	protected boolean mCw;

	public K2DPathFigureArc(double x1, double y1, double x2, double y2, double cx, double cy, boolean cw) {
		super(x1, y1, x2, y2);
		mCX = cx;
		mCY = cy;
		mCw = cw;
	}

	/**
	 * 半径(中心から始点までの距離)を返します。
	 */
	public double getRadius() {
		return Math.hypot(mX1 - mCX, mY1 - mCY);
	}

	public double getCX() {
		return mCX;
	}

	public double getCY() {
		return mCY;
	}

	public boolean isCw() {
		return mCw;
	}
}
