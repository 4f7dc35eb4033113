/*
 * A serializable pair of two values.
 */
package option.gad.core.util;

import java.io.Serializable;

/**
 * 2つの値の組です。
 */
public class Tuple<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields are public and mutable, and the getters return the same references.
	 */
	public A value1;

	public B value2;

	public Tuple(A a, B b) {
		value1 = a;
		value2 = b;
	}

	public A getFirst() {
		return value1;
	}

	public B getSecond() {
		return value2;
	}
}
