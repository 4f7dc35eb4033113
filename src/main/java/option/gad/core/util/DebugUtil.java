/*
 * Formats a throwable's stack trace as a string.
 */
package option.gad.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * デバッグ用のユーティリティです。
 */
public class DebugUtil {

	protected DebugUtil() {
	}

	/**
	 * スタックトレースを文字列で返します。
	 */
	public static String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		// This captures the same text printStackTrace would write, including any causes.
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
