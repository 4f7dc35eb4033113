/*
 * Static helpers around zlib streams: compress deflates bytes, compressUnsafe serializes an object
 * and then deflates it, and decompress inflates bytes. decompress(compressUnsafe(o)) therefore
 * gives the serialized bytes, not the object.
 */
package com.kt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * 通信データの圧縮と展開を行います(zlib形式)。
 */
public class CompressData {

	protected CompressData() {
	}

	/**
	 * バイト列を圧縮します。
	 *
	 * @param data データ
	 * @return 圧縮したデータ
	 */
	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(out);
		deflater.write(data);
		// Closing finishes the deflater, so the trailing zlib data is written before the bytes are
		// taken.
		deflater.close();
		return out.toByteArray();
	}

	/**
	 * オブジェクトを直列化して圧縮します。直列化できないオブジェクトは例外になります。
	 *
	 * @param o オブジェクト
	 * @return 圧縮したデータ
	 */
	public static byte[] compressUnsafe(Object o) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(o);
		// Closing flushes all serialized data into out before it is compressed.
		oos.close();
		return compress(out.toByteArray());
	}

	/**
	 * 圧縮されたデータを展開します。
	 *
	 * @param data 圧縮したデータ
	 * @return 展開したデータ
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		InflaterInputStream inflater = new InflaterInputStream(new ByteArrayInputStream(data));
		try {
			// Input that is not zlib data fails with ZipException, which is an IOException.
			return inflater.readAllBytes();
		} finally {
			inflater.close();
		}
	}
}
