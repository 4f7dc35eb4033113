/*
 * Cursor subtype; getCursor builds a new instance on each call.
 */
package jp.cynevex.kwt;

import java.awt.Cursor;

/**
 * カーソルです。
 */
public class KCursor extends Cursor {

	private static final long serialVersionUID = 1L;

	protected KCursor(int type) {
		super(type);
	}

	/**
	 * @param type AWTのカーソル種別
	 */
	public static KCursor getCursor(int type) {
		return new KCursor(type);
	}
}
