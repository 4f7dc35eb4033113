/*
 * Mutable bounding box of float extents. maximize inverts it, with the minimums at the largest
 * float and the maximums at the lowest, so the first updateMinMax copies the other box and later
 * calls only grow it.
 */
package jp.cynevex.kwt;

import java.io.Serializable;

/**
 * 外接矩形です。
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;

	public float minX;

	public float minY;

	public float maxX;

	public float maxY;

	/**
	 * 空の状態にします。以後のupdateMinMaxで広がります。
	 */
	public void maximize() {
		minX = Float.MAX_VALUE;
		minY = Float.MAX_VALUE;
		// -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float, not the
		// most negative one.
		maxX = -Float.MAX_VALUE;
		maxY = -Float.MAX_VALUE;
	}

	/**
	 * 他の矩形を含むように広げます。
	 */
	public void updateMinMax(Area other) {
		minX = Math.min(minX, other.minX);
		minY = Math.min(minY, other.minY);
		maxX = Math.max(maxX, other.maxX);
		maxY = Math.max(maxY, other.maxY);
	}
}
