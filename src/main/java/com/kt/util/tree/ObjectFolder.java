/*
 * Tree node with no value whose children keep their insertion order. By default, adding a child
 * whose name already exists replaces the first child with that name in place. Passing true to
 * addChild keeps duplicates instead, and getNamedElement then returns every match.
 */
package com.kt.util.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 名前付きの節を子に持つフォルダです。レイヤや図形の保存形式です。
 */
public class ObjectFolder extends ObjectNode {

	private static final long serialVersionUID = 1L;

	private final List<ObjectNode> mChildren = new ArrayList<ObjectNode>();

	public ObjectFolder(String name) {
		super(name, null);
	}

	public void setName(String name) {
		mName = name;
	}

	/**
	 * 子を追加します。同じ名前の子は置き換えます。
	 */
	public void addChild(ObjectNode child) {
		addChild(child, false);
	}

	/**
	 * 子を追加します。
	 *
	 * @param child 子
	 * @param duplicate trueのとき同じ名前の子を残して並べます
	 */
	public void addChild(ObjectNode child, boolean duplicate) {
		if (!duplicate) {
			ObjectNode old = getNode(child.getName());
			if (old != null) {
				// Replacing keeps the old child's position; for example children a, b plus a new a
				// give a', b.
				mChildren.set(mChildren.indexOf(old), child);
				return;
			}
		}
		mChildren.add(child);
	}

	/**
	 * 名前の一致する最初の子を返します。無いときはnullです。
	 */
	public ObjectNode getNode(String name) {
		for (ObjectNode child : mChildren) {
			// A null name throws NullPointerException here, and a child with a null name never
			// matches.
			if (name.equals(child.getName())) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 名前の一致するすべての子を返します。無いときはnullです。
	 */
	public Collection<ObjectNode> getNamedElement(String name) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode child : mChildren) {
			if (name.equals(child.getName())) {
				result.add(child);
			}
		}
		// No match gives null rather than an empty collection, so callers must check for null.
		return result.isEmpty() ? null : result;
	}

	/**
	 * すべての子を返します。
	 */
	public List<ObjectNode> getChildren() {
		// Returns the live list, so changes made through it bypass the replacement rule in
		// addChild.
		return mChildren;
	}
}
