/*
 * Runs the estimate output command on a started program and checks the command text it writes. The
 * helpers split that text into pages and reassemble it into text lines. addRows fills the
 * document's estimate rows, each with quantity 2 at price 1000. output writes the file into a temp
 * directory and parses it. One test checks the sheet pages and drawing page together; the other
 * checks how the row count decides the number of sheet pages.
 */
package option.gad.toex.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import alvelia.geom.primitive.GLine;
import option.gad.client.geom.primitive.GdRectangle;
import option.gad.client.util.AlveLiaUtil;
import option.gad.estsys.common.entity.EstimateRow;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.service.estimate.GdEstimatePdfCreator;

class GdComEstimateOutputTest extends ProgramTest {

	@TempDir
	Path mDir;

	private GdToexDocument doc() {
		return AlveLiaUtil.getDocument();
	}

	private void addRows(String category, int count) {
		// Codes restart at "-0" on every call, so two calls for the same category repeat codes.
		for (int i = 0; i < count; i++) {
			EstimateRow row = new EstimateRow();
			row.mCategoryCode = category;
			row.mCategoryName = "分類" + category;
			row.mCode = category + "-" + i;
			row.mName = "品" + i;
			row.mQuantity = 2;
			row.mPrice = 1000;
			doc().getEstimateRows().add(row);
		}
	}

	/** 出力したコマンドデータをページごとの行に分けます */
	private List<List<String>> output() throws Exception {
		File file = mDir.resolve("estimate.pdf").toFile();
		new GdComEstimateOutput().output(file);
		List<List<String>> pages = new ArrayList<List<String>>();
		// Lines before the first "pagestart" are dropped. The tests read each page's format from
		// its second line.
		for (String line : new String(Files.readAllBytes(file.toPath()), "MS932").split("\n")) {
			if (line.startsWith("pagestart")) {
				pages.add(new ArrayList<String>());
			} else if (!pages.isEmpty()) {
				pages.get(pages.size() - 1).add(line);
			}
		}
		return pages;
	}

	/** ページの文字列を y ごとに x の順につなげます */
	private static Map<Float, String> texts(List<String> page) {
		Map<Float, TreeMap<Float, String>> rows = new TreeMap<Float, TreeMap<Float, String>>();
		for (String line : page) {
			// A line such as "text #全#96*287*" yields the text 全, found between the first two '#'.
			// x 96 and y 287 come from the '*'-separated fields after it. Pieces on the same y are
			// joined in order of x.
			if (line.startsWith("text #")) {
				int end = line.indexOf('#', 6);
				String[] f = line.substring(end + 1).split("\\*");
				rows.computeIfAbsent(Float.valueOf(f[1]), y -> new TreeMap<Float, String>())
						.put(Float.valueOf(f[0]), line.substring(6, end));
			}
		}
		Map<Float, String> texts = new TreeMap<Float, String>();
		rows.forEach((y, row) -> texts.put(y, String.join("", row.values())));
		return texts;
	}

	@Test
	void outputsSheetPagesAndDrawingPage() throws Exception {
		addRows("1", 15);
		addRows("2", 12);
		doc().getCustomer().mCmCompany = "山田邸";
		doc().getRemark().mRemarks = new String[] { "雨樋は左側" };
		GLine line = new GLine();
		line.pB.setXY(3000, 2000);
		layer().addPrimitive(line);
		// 色を持たない矩形も黒で描く
		layer().addPrimitive(new GdRectangle(1000, 1000, 400, 200));

		// 27 rows at 2 × 1000 each total 54,000, which both sheet pages show. Category 1's 15 rows
		// make the 30,000 on the drawing page.
		List<List<String>> pages = output();

		assertEquals(3, pages.size());
		for (int i = 0; i < 2; i++) {
			assertEquals("format,ESTIMATE_SHEET", pages.get(i).get(1));
			assertTrue(pages.get(i).stream().anyMatch(s -> s.startsWith("itemtext #山田邸#")));
			assertTrue(texts(pages.get(i)).containsValue("54,000"));
			assertTrue(texts(pages.get(i)).containsValue("雨樋は左側"));
		}
		assertTrue(texts(pages.get(0)).containsValue("分類1"));
		// Category 2's last row, code 2-11, reads as code, quantity 2, price 1,000 and amount
		// 2,000 run together.
		assertTrue(texts(pages.get(1)).containsValue("2-1121,0002,000"));
		List<String> drawing = pages.get(2);
		assertEquals("format,ESTIMATE_DRAWING", drawing.get(1));
		assertTrue(drawing.stream().anyMatch(s -> s.startsWith("itemtext #山田邸#")));
		assertTrue(texts(drawing).containsValue("分類1 30,000"));
		// One line command is for the GLine and four are for the rectangle's sides, all in black.
		assertEquals(5, drawing.stream().filter(s -> s.startsWith("line ") && s.contains(",0,0,0,")).count());
	}

	@Test
	void pagesRowsByMaxRow() throws Exception {
		List<List<String>> pages = output();
		// With no rows there is still one sheet page plus the drawing page, and no figure may come
		// out as NaN or infinity.
		assertEquals(2, pages.size());
		assertFalse(pages.toString().contains("NaN") || pages.toString().contains("\u221e"));

		addRows("1", GdEstimatePdfCreator.MAX_ROW - 1);
		assertEquals(2, output().size());

		// MAX_ROW - 1 rows of one category still fit on one sheet page. The MAX_ROW-th row, again
		// coded 1-0, moves to the second page.
		addRows("1", 1);
		pages = output();
		assertEquals(3, pages.size());
		assertTrue(texts(pages.get(1)).containsValue("1-021,0002,000"));
	}
}
