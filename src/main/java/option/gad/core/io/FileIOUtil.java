/*
 * Stream helpers for closing quietly and for copying a stream to another.
 */
package option.gad.core.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 入出力のユーティリティです。
 */
public class FileIOUtil {

	protected FileIOUtil() {
	}

	/**
	 * 閉じます。nullとエラーは無視します。
	 */
	public static void close(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			// A failed close is ignored, so a close inside finally cannot hide the original
			// exception.
			c.close();
		} catch (IOException e) {
			// 無視
		}
	}

	/**
	 * 入力をすべて出力へ書き込みます。
	 */
	public static void write(OutputStream out, InputStream in) throws IOException {
		byte[] buf = new byte[8192];
		// Copies in 8192-byte chunks until read returns -1. Neither stream is closed.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		out.flush();
	}
}
