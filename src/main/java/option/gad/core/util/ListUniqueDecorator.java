/*
 * A list view that refuses to add or set an element already present, as judged by equals. Every
 * other operation goes to the target list.
 */
package option.gad.core.util;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

/**
 * 同じ要素を重ねて追加しないリストです。
 */
public class ListUniqueDecorator<E> extends AbstractList<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<E> mTarget;

	public ListUniqueDecorator(List<E> target) {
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
		// contains scans the whole target, so each add takes linear time.
		return !mTarget.contains(e) && mTarget.add(e);
	}

	@Override
	public void add(int index, E e) {
		if (!mTarget.contains(e)) {
			mTarget.add(index, e);
		}
	}

	@Override
	public E set(int index, E e) {
		int found = mTarget.indexOf(e);
		// Setting an element that sits at another index changes nothing and returns the current
		// element: on [a, b], set(0, b) leaves the list as is and returns a. Setting at its own
		// index is allowed.
		return found >= 0 && found != index ? mTarget.get(index) : mTarget.set(index, e);
	}

	@Override
	public E remove(int index) {
		return mTarget.remove(index);
	}
}
