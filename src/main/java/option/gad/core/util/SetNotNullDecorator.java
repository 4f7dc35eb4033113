/*
 * A set view that passes every operation to the target set but silently drops nulls when adding.
 */
package option.gad.core.util;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * nullを追加しないセットです。
 */
public class SetNotNullDecorator<E> extends AbstractSet<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Set<E> mTarget;

	public SetNotNullDecorator(Set<E> target) {
		mTarget = target;
	}

	@Override
	public Iterator<E> iterator() {
		return mTarget.iterator();
	}

	@Override
	public int size() {
		return mTarget.size();
	}

	@Override
	public boolean add(E e) {
		// add(null) returns false and leaves the set unchanged.
		return e != null && mTarget.add(e);
	}

	@Override
	public boolean remove(Object o) {
		// remove and contains go straight to the target, so whether null is accepted there depends
		// on the target set.
		return mTarget.remove(o);
	}

	@Override
	public boolean contains(Object o) {
		return mTarget.contains(o);
	}
}
