/*
 * Plain Vector subtype; MainComponent hands commands to the GUI creator in one.
 */
package com.kt.util;

import java.util.Vector;

/**
 * 旧形式のコマンド一覧などに使う一覧です。
 */
public class Vector2<E> extends Vector<E> {

	private static final long serialVersionUID = 1L;
}
