/*
 * Checks two GdPdfUtil text helpers: right-aligned drawing, by reading back the command text a
 * PdfCommand produces (decoded as MS932), and the line splitting of shortenStrings.
 */
package option.gad.client.pdf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import option.pdf.PdfCommand;
import option.pdf.PdfCommandGraphics;

class GdPdfUtilTest {

	@Test
	void drawsRightAlignedByCharacterWidth() throws Exception {
		PdfCommand command = new PdfCommand("f");
		command.setPageInfo(PdfCommand.A4, PdfCommand.PORTRAIT);
		GdPdfUtil.drawStringAsRightAlign((PdfCommandGraphics) command.getGraphics(), "a全", 100, 10);
		command.end();
		String data = new String((byte[]) command.getData().get("DATA"), "MS932");
		// Text is laid from the right edge at x 100: "全" takes 4 units and starts at 96, then "a"
		// takes 2 and starts at 94, both on the same y.
		assertTrue(data.contains("text #全#96*287*"));
		assertTrue(data.contains("text #a#94*287*"));
	}

	@Test
	void shortensStrings() {
		// 溢れた分は区切り文字を挟んで次の行の先頭へ送られる
		assertArrayEquals(new String[] { "abcde", "f/xy" },
				GdPdfUtil.shortenStrings("abcdef\nxy", "/", new int[] { 3, 3 }));
		// 最終行の溢れは切り詰めて省略記号を付け、制限の数を超える行は捨てる
		assertArrayEquals(new String[] { "全\u30fb\u30fb\u30fb" },
				GdPdfUtil.shortenStrings(new String[] { "全全全全全", "extra" }, "", new int[] { 4 }));
		// 制限が 3 未満なら省略記号だけが残る
		assertArrayEquals(new String[] { "\u30fb\u30fb\u30fb" }, GdPdfUtil.shortenStrings("abc", "", new int[] { 1 }));
	}
}
