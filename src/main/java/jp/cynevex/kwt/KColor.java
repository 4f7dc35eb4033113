/*
 * Shared colour constants and a parser for colour text.
 */
package jp.cynevex.kwt;

import java.awt.Color;

/**
 * 色の定義とユーティリティです。
 */
public class KColor {

	public static Color lightGray2 = new Color(224, 224, 224);

	protected KColor() {
	}

	/**
	 * "r,g,b" 形式の文字列から色を返します。
	 */
	public static Color getColorFromRGBString(String rgb) {
		// Needs at least three comma-separated integers, each from 0 to 255; extra fields are
		// ignored, fewer throw ArrayIndexOutOfBoundsException, and out-of-range values make Color
		// throw IllegalArgumentException.
		String[] v = rgb.split(",");
		return new Color(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()));
	}
}
