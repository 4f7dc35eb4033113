/*
 * Serializable name and value pair; the value is read as it is, or converted with getNodeInt.
 */
package com.kt.util.tree;

import java.io.Serializable;

/**
 * 保存ツリーの名前と値の節です。
 */
public class ObjectNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 名前 */
	protected String mName;

	/** 値 */
	protected Object mObject;

	public ObjectNode(String name, Object value) {
		mName = name;
		mObject = value;
	}

	public String getName() {
		return mName;
	}

	public Object getObject() {
		return mObject;
	}

	/**
	 * 節の値を整数で返します。
	 */
	public static int getNodeInt(ObjectNode n) {
		Object value = n.getObject();
		if (value instanceof Number) {
			// Non-integer numbers are truncated, for example 3.9 gives 3.
			return ((Number) value).intValue();
		}
		// Other values are parsed from their trimmed text, so " 12 " gives 12, and non-numeric
		// text throws NumberFormatException.
		return Integer.parseInt(value.toString().trim());
	}
}
