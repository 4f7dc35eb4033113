/*
 * Static string helpers that accept null, plus a splitter that honours quotes.
 */
package com.kt.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列のユーティリティです。
 */
public class StringUtil {

	protected StringUtil() {
	}

	/**
	 * nullまたは空文字列かどうかを返します。
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * nullを空文字列に変換します。
	 */
	public static String emptyToZeroString(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 区切り文字で分割します。引用符で囲まれた区切り文字は分割せず、引用符は取り除きます。
	 *
	 * @param text 文字列
	 * @param delim 区切り文字
	 * @param quote 引用符
	 * @return 分割した文字列
	 */
	public static String[] split(String text, String delim, String quote) {
		List<String> tokens = new ArrayList<String>();
		StringBuilder token = new StringBuilder();
		boolean quoted = false;
		int i = 0;
		while (i < text.length()) {
			// The quote is tested before the delimiter; for example split("a,\"b,c\",d", ",",
			// "\"") gives a, b,c and d.
			if (text.startsWith(quote, i)) {
				quoted = !quoted;
				i += quote.length();
			} else if (!quoted && text.startsWith(delim, i)) {
				tokens.add(token.toString());
				token.setLength(0);
				i += delim.length();
			} else {
				token.append(text.charAt(i++));
			}
		}
		// The last token is always added, so empty text gives one empty string and a trailing
		// delimiter gives a final empty string.
		tokens.add(token.toString());
		return tokens.toArray(new String[tokens.size()]);
	}
}
