/*
 * A list view that passes reads and writes to the target list but silently drops nulls. Iteration
 * and equality come from AbstractList through get and size.
 */
package option.gad.core.util;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

/**
 * nullを追加しないリストです。
 */
public class ListNotNullDecorator<E> extends AbstractList<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<E> mTarget;

	public ListNotNullDecorator(List<E> target) {
		mTarget = target;
	}

	@Override
	public E get(int index) {
		return mTarget.get(index);
	}

	@Override
	public int size() {
		return mTarget.size();
	}

	@Override
	public boolean add(E e) {
		// add(null) returns false and leaves the list unchanged.
		return e != null && mTarget.add(e);
	}

	@Override
	public void add(int index, E e) {
		if (e != null) {
			mTarget.add(index, e);
		}
	}

	@Override
	public E set(int index, E e) {
		// set with null changes nothing and returns the element currently at that index.
		return e == null ? mTarget.get(index) : mTarget.set(index, e);
	}

	@Override
	public E remove(int index) {
		return mTarget.remove(index);
	}
}
