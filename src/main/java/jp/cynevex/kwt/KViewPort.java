/*
 * Holds a view center and a bounding range in model coordinates. resetViewPort orders two corner
 * points, widens them by the margin and centers on the result.
 */
package jp.cynevex.kwt;

import java.io.Serializable;

/**
 * 表示範囲です。表示中心(cx, cy)と、合わせて表示する範囲をモデル座標で持ちます。
 */
public class KViewPort implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 表示中心 */
	public float cx;

	public float cy;

	/** 表示する範囲 */
	public float minX;

	public float minY;

	public float maxX;

	public float maxY;

	/**
	 * 範囲に余白を加えて表示範囲とし、その中心を表示中心にします。
	 */
	public void resetViewPort(float x1, float y1, float x2, float y2, float margin) {
		minX = Math.min(x1, x2) - margin;
		minY = Math.min(y1, y2) - margin;
		maxX = Math.max(x1, x2) + margin;
		maxY = Math.max(y1, y2) + margin;
		// For corners (10, 0) and (0, 4) with margin 1, the range is -1..11 by -1..5 and the
		// center is (5, 2).
		cx = (minX + maxX) / 2;
		cy = (minY + maxY) / 2;
	}
}
