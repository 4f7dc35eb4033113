/*
 * Adds nothing to LocalAxis2Df; it passes the origin and angle through under this package's name.
 */
package com.kt.geom;

import alvelia.geom.LocalAxis2Df;

/**
 * パスの局所座標系(原点と回転角)です。局所座標を全体座標へ変換します。
 */
public class KLocalAxis extends LocalAxis2Df {

	private static final long serialVersionUID = 1L;

	public KLocalAxis(float originX, float originY, float angle) {
		super(originX, originY, angle);
	}
}
