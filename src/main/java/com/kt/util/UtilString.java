/*
 * Static helpers for comparing strings and for checking character width.
 */
package com.kt.util;

/**
 * 文字列のユーティリティです。
 */
public class UtilString {

	protected UtilString() {
	}

	/**
	 * 2つの文字列が異なるかどうかを返します(nullも比較できます)。
	 */
	public static boolean isDiff(String a, String b) {
		return a == null ? b != null : !a.equals(b);
	}

	/**
	 * 半角文字(ASCII、半角カナ)かどうかを返します。
	 */
	public static boolean isHankaku(char c) {
		// Accepts every char up to '~', control characters included, plus the halfwidth katakana
		// range U+FF61 to U+FF9F.
		return c <= '\u007e' || (c >= '\uff61' && c <= '\uff9f');
	}
}
