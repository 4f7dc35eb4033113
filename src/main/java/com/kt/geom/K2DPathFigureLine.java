/*
 * Serializable segment holding a start point and an end point, read here only through getters.
 * K2DPathFigureArc extends it and uses the start point to compute its radius.
 */
package com.kt.geom;

import java.io.Serializable;

/**
 * パスを構成する線分 (x1, y1)-(x2, y2) です。
 */
public class K2DPathFigureLine implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 始点 */
	protected double mX1;

	protected double mY1;

	/** 終点 */
	protected double mX2;

	protected double mY2;

	public K2DPathFigureLine(double x1, double y1, double x2, double y2) {
		mX1 = x1;
		mY1 = y1;
		mX2 = x2;
		mY2 = y2;
	}

	public double getX1() {
		return mX1;
	}

	public double getY1() {
		return mY1;
	}

	public double getX2() {
		return mX2;
	}

	public double getY2() {
		return mY2;
	}
}
