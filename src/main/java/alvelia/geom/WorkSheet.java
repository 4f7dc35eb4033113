/*
 * Defines the drawing sheet's range and grid, and snaps coordinates to the nearest grid line
 * counted from the range's minimum. The grid span comes from the X width alone and is used for
 * both axes.
 */
package alvelia.geom;

import java.io.Serializable;

import jp.cynevex.kwt.Area;

/**
 * 作図用紙です。作業範囲とグリッドを持ちます。
 */
public class WorkSheet implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Area mArea = new Area();

	/** 作業範囲の分割数(グリッド) */
	private int mGridDivide = 100;

	public WorkSheet() {
		setArea(0, 0, 10000, 10000);
	}

	public Area getArea() {
		return mArea;
	}

	public void setArea(float minX, float minY, float maxX, float maxY) {
		mArea.minX = minX;
		mArea.minY = minY;
		mArea.maxX = maxX;
		mArea.maxY = maxY;
	}

	public int getGridDivide() {
		return mGridDivide;
	}

	public void setGridDivide(int gridDivide) {
		mGridDivide = gridDivide;
	}

	/**
	 * グリッドの間隔を返します。
	 */
	public float getGridSpan() {
		// The default 10000 width and 100 divisions give a span of 100.
		return (mArea.maxX - mArea.minX) / mGridDivide;
	}

	/**
	 * 最寄りのグリッドのX座標を返します。
	 *
	 * @param inArea trueのとき作業範囲内に収めます
	 */
	public float getNearGridX(float x, boolean inArea) {
		return nearGrid(x, mArea.minX, mArea.maxX, inArea);
	}

	/**
	 * 最寄りのグリッドのY座標を返します。
	 *
	 * @param inArea trueのとき作業範囲内に収めます
	 */
	public float getNearGridY(float y, boolean inArea) {
		return nearGrid(y, mArea.minY, mArea.maxY, inArea);
	}

	private float nearGrid(float v, float min, float max, boolean inArea) {
		float span = getGridSpan();
		// With span 100, 149 snaps to 100 and 150 rounds up to 200; with inArea, 10060 snaps to
		// 10100 and is clamped to 10000.
		float g = min + Math.round((v - min) / span) * span;
		return inArea ? Math.max(min, Math.min(max, g)) : g;
	}
}
