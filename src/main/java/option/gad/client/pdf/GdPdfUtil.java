/*
 * Fits text into lines with a width limit for each line and draws strings right-aligned one
 * character at a time. Width is measured in units where a full-width character counts 1.0 and a
 * half-width character counts 0.6. shortenStrings pushes each line's overflow onto the next line
 * and marks a cut on the last line. isZenkaku and getCharacterWidth supply the character
 * classification both tasks use.
 */
package option.gad.client.pdf;

import com.kt.util.UtilString;

import option.pdf.PdfCommandGraphics;

/**
 * PDF出力のユーティリティクラスです。
 * {@link PdfCommandGraphics}では、テキストを出力するメソッドに文字列長を制限するパラメータがなく、
 * ユーザーが出力文字列を文字列長で制限しなくてはならないので、それを補助します。
 *
 */
public class GdPdfUtil {

	public static final float DEF_ZENKAKU_WIDTH = 1.0f;

	public static final float DEF_HANKAKU_WIDTH = 0.6f;

	protected GdPdfUtil() {
	}

	/**
	 * テキストの長さを制限します。
	 *
	 * 制限する長さは、inLimit の各要素で行ごとに指定します。
	 *
	 * @param text 短く整形するテキスト(改行コードで区切った複数行テキスト可)
	 * @param delimiter 次の行へ送った文字列と既存の文字列の間に入れる区切り文字
	 * @param inLimit 行の文字数
	 * @return 引数のテキストを短くしたもの
	 */
	public static String[] shortenStrings(final String text, final String delimiter,
			final int[] inLimit) {
		if (text == null) {
			return new String[0];
		}

		// String.split drops trailing empty strings, so trailing newlines add no lines.
		return shortenStrings(text.split("\n"), delimiter, inLimit);
	}

	public static String[] shortenStrings(final String[] text, final String delimiter,
			final int[] inLimit) {
		if (text == null) {
			return new String[0];
		}

		// inLimit sets the output size: extra input lines are dropped and missing lines become
		// empty. An empty inLimit makes lastLine -1, and the lookup below throws.
		final int lineLen = inLimit.length;
		final int txtLen = text.length;

		final String[] limited = new String[lineLen];

		for (int line = 0; line < lineLen; line++) {
			limited[line] = (line < txtLen) ? text[line] + "" : "";
		}

		int lastLine = lineLen - 1;
		int lastLineCut = limited[lastLine].length();

		for (int line = 0; line < lineLen; line++) {
			final int lastIndex = limited[line].length();
			float currentLength = 0;

			for (int currentIndex = 0; currentIndex < lastIndex; currentIndex++) {
				currentLength += getCharacterWidth(limited[line].charAt(currentIndex));

				if (!(currentLength > inLimit[line])) {
					continue;
				}
				// 制限を超えた分は次の行の先頭へ送る
				if (line < lastLine) {
					final String separator = (limited[line + 1].length() > 0) ? delimiter : "";
					limited[line + 1] = limited[line].substring(currentIndex, lastIndex)
							+ separator + limited[line + 1];

					limited[line] = limited[line].substring(0, currentIndex);

					if (line == (lastLine - 1)) {
						lastLineCut = limited[line + 1].length();
					}
				} else {
					lastLineCut = currentIndex;
				}
				break;
			}
		}

		// The last line is cut only when its overflow index is at least its limit. The cut keeps
		// lastLineCut - 3 characters, or none when that is below 0, and appends a three-character
		// marker.
		if (lastLineCut < limited[lastLine].length()
				&& lastLineCut >= inLimit[lastLine]) {
			limited[lastLine] = limited[lastLine].substring(0,
					Math.max(0, lastLineCut - 3)) + "\u30fb\u30fb\u30fb";
		}

		return limited;
	}

	public static boolean isZenkaku(final char inChar) {
		return !UtilString.isHankaku(inChar);
	}

	public static float getCharacterWidth(final char inChar) {
		return isZenkaku(inChar) ? DEF_ZENKAKU_WIDTH : DEF_HANKAKU_WIDTH;
	}

	public static void drawStringAsRightAlign(
			final PdfCommandGraphics inPdfGraphics, final String str,
			final int inRightBorder, final int inY) {
		float lastX = inRightBorder;
		// Walks backward from the border, stepping 4 for a full-width character and 2 for a
		// half-width one. With border 100, a full-width last character is drawn at 96.
		for (int i = str.length() - 1; i >= 0; i--) {
			final char charAt = str.charAt(i);
			if (isZenkaku(charAt)) {
				lastX -= 4;
			} else {
				lastX -= 2;
			}

			inPdfGraphics.drawString(Character.toString(charAt), lastX, inY);
		}
	}

}
