/*
 * Undo and redo list of serialized snapshots with a cursor. add drops the entries after the
 * cursor, appends the new snapshot and moves the cursor onto it. undo and redo move the cursor one
 * step and deserialize that entry, so each call returns a fresh copy that shares no objects with
 * the stored snapshot.
 */
package com.kt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 元に戻す・やり直しの履歴です。状態をシリアライズしたバイト列で保持します。
 */
public class History implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<byte[]> mEntries = new ArrayList<byte[]>();

	/** 現在の状態の位置(-1は履歴なし) */
	private int mPosition = -1;

	/**
	 * 状態を追加します。現在位置より後(やり直し分)は捨てます。
	 */
	public void add(Object state) {
		// For example, entries A, B, C with the cursor at 0 after two undos: adding D removes C
		// and B, leaving A, D with the cursor at 1.
		while (mEntries.size() > mPosition + 1) {
			mEntries.remove(mEntries.size() - 1);
		}
		// The state is copied now, so later changes to the caller's object do not alter this
		// entry.
		mEntries.add(writeBytes(state));
		mPosition = mEntries.size() - 1;
	}

	/**
	 * 1つ前の状態に戻ります。
	 *
	 * @return 戻った状態。戻れないときはnull
	 */
	public Object undo() {
		// At position 0 the first entry is current and there is nothing before it.
		if (mPosition <= 0) {
			return null;
		}
		// The cursor moves before the read, so the returned state is the new current one.
		return readBytes(mEntries.get(--mPosition));
	}

	/**
	 * 1つ後の状態に進みます。
	 *
	 * @return 進んだ状態。進めないときはnull
	 */
	public Object redo() {
		if (mPosition >= mEntries.size() - 1) {
			return null;
		}
		return readBytes(mEntries.get(++mPosition));
	}

	/**
	 * 現在の状態のバイト列を返します。履歴が無いときはnullです。
	 */
	public byte[] getLast() {
		// Returns the stored array itself, not a copy.
		return mPosition < 0 ? null : mEntries.get(mPosition);
	}

	/**
	 * 状態をバイト列にします。
	 */
	public static byte[] writeBytes(Object state) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(state);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			// A state that cannot be serialized raises NotSerializableException, an IOException,
			// and ends up here.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * バイト列から状態を復元します。nullにはnullを返します。
	 */
	public static Object readBytes(byte[] snapshot) {
		if (snapshot == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(snapshot));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
