/*
 * A Vector that also satisfies KCollection, since Vector already provides size and elementAt.
 */
package com.kt.util;

import java.util.Vector;

/**
 * 参照の一覧です。
 */
public class RefList<E> extends Vector<E> implements KCollection {

	private static final long serialVersionUID = 1L;
}
