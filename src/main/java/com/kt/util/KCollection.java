/*
 * Minimal indexed read access; KRichGraphics.drawFillPolygon reads its vertices through it.
 */
package com.kt.util;

/**
 * 添字で読み出す読み取り専用の一覧です。
 */
public interface KCollection {

	int size();

	Object elementAt(int i);
}
