/*
 * Exercises EstimateComponent through its table model and buttons. Rows go in through
 * addEstimateRows or addEstimateRow, and cells are edited with mDetail.setValueAt. The calculate
 * button or calculate() recomputes the amounts, which are read back with getAmountString,
 * getTotalAmount and getEstimateRows. The row helper derives each row's id and name from its code,
 * so results can be traced to their input. A row with a category gets a comment row in front of
 * it, which shifts grid indices and is skipped by calculation and by getEstimateRows.
 */
package option.gad.toex.client.gui.estimate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import option.gad.estsys.common.entity.EstimateRow;

class EstimateComponentTest {

	/**
	 * Builds a row whose id is "id-" plus the code and whose category code and category name are
	 * the same string; a null category adds no comment row, as the first test's counts and indices
	 * show.
	 */
	private static EstimateRow row(String category, String code, int quantity, int price) {
		EstimateRow r = new EstimateRow();
		r.mId = "id-" + code;
		r.mCategoryCode = category;
		r.mCategoryName = category;
		r.mCode = code;
		r.mName = "品" + code;
		r.mQuantity = quantity;
		r.mPrice = price;
		return r;
	}

	@Test
	void editedRowsAreRecalculatedAndTotalled() {
		List<EstimateRow> rows = new ArrayList<>();
		rows.add(row(null, "A1", 3, 1200));
		rows.add(row(null, "B2", 2, 500));
		EstimateComponent<EstimateRow> comp = new EstimateComponent<>();
		comp.addEstimateRows(rows);
		assertEquals(2, comp.getDetailCount());
		assertEquals("品A1", comp.getName(0));
		// The first row's amount is 3 × 1200 = 3600.
		assertEquals("3600", comp.getAmountString(0));

		// The second row's quantity changes from 2 to 4; clicking calc then recomputes its amount
		// as 4 × 500 = 2000.
		comp.mDetail.setValueAt(1, EstimateComponent.DEF_INDEX_QUANTITY, "4");
		comp.mBtnCalc.doClick();
		assertEquals("2000", comp.getAmountString(1));
		// Index 2, one past the last detail, holds the total 3600 + 2000 = 5600.
		assertEquals("5600", comp.getAmountString(2));
		assertEquals(5600, comp.getTotalAmount());
		List<EstimateRow> back = new ArrayList<>(comp.getEstimateRows());
		assertEquals(2, back.size());
		// The edited cell text "4" comes back as an Integer in the entity, and row order and code
		// are kept.
		assertEquals(Integer.valueOf(4), back.get(1).mQuantity);
		assertEquals("B2", back.get(1).mCode);

		comp.removeAllDetails();
		assertEquals(0, comp.getDetailCount());
		// With no details left, the total moves to index 0 and shows 0.
		assertEquals("0", comp.getAmountString(0));
	}

	@Test
	void badQuantityOrPriceSelectsTheRowAndReportsIt() {
		EstimateComponent<EstimateRow> comp = new EstimateComponent<>();
		List<Object> shown = new ArrayList<>();
		// Records each message array and type handed to the message component, so the calc
		// button's report can be compared with getMessage().
		comp.setMessageComponent(new IMessageComponent() {
			public void showMessage(String[] message, int type) {
				shown.add(message);
				shown.add(type);
			}
		});
		comp.addEstimateRow(row("C1", "A1", 1, 100));
		comp.addEstimateRow(row("C1", "A2", 1, 100));
		// 行 0 は分類のコメント行で、検査されません。
		String[][] cases = {{"0", "100"}, {"x", "100"}, {"2", "1.5"}};
		for (String[] c : cases) {
			comp.mDetail.setValueAt(2, EstimateComponent.DEF_INDEX_QUANTITY, c[0]);
			comp.mDetail.setValueAt(2, EstimateComponent.DEF_INDEX_UNITPRICE, c[1]);
			comp.clearSelection();
			// Each failure selects grid row 2, which comes after comment row 0 and the valid row
			// 1, and the second message line names both bad values.
			assertFalse(comp.calculate(), c[0] + "/" + c[1]);
			assertEquals(2, comp.mDetail.getSelectedRow());
			assertEquals("[ 数量：" + c[0] + ", カタログ価格：" + c[1] + " ]", comp.getMessage()[1]);
			// The failed row still shows its earlier amount of 1 × 100 = 100.
			assertEquals("100", comp.getAmountString(2));
		}
		// Row 2 still holds 2 and 1.5 after the loop, so the button's calculation fails as well
		// and forwards the same message with the error type.
		comp.mBtnCalc.doClick();
		assertArrayEquals(comp.getMessage(), (String[]) shown.get(0));
		assertEquals(IMessageComponent.MSG_TYPE_ERROR, shown.get(1));
	}

	@Test
	void eachNewCategoryGetsItsCommentRowAndButtonsAreEnabled() {
		EstimateComponent<EstimateRow> comp = new EstimateComponent<>();
		// On an empty component the add button is disabled; after one row, add, delete and calc
		// are all enabled.
		assertFalse(comp.mBtnAddDetail.isEnabled());
		comp.addEstimateRow(row("C1", "A1", 1, 100));
		assertTrue(comp.mBtnAddDetail.isEnabled());
		assertTrue(comp.mBtnDelDetail.isEnabled());
		assertTrue(comp.mBtnCalc.isEnabled());
		comp.addEstimateRow(row("C1", "A2", 2, 100));
		comp.addEstimateRow(row("C2", "B1", 3, 100));
		// Two categories add two comment rows: C1 comment, A1, A2, C2 comment and B1 make five
		// grid rows.
		assertEquals(5, comp.getDetailCount());
		assertEquals("\u2212C1\u2212", comp.getName(0));
		assertEquals("\u2212C2\u2212", comp.getName(3));
		// The C2 comment row at index 3 reports row type 10000.
		assertEquals(10000, comp.mDetail.getRowTypeAt(3));
		// Reaches the JTable inside the first child's scroll pane to check editability per row:
		// comment row 3 is read-only and detail row 4 is editable.
		JTable grid = (JTable) ((JScrollPane) comp.mDetail.getComponent(0)).getViewport().getView();
		assertFalse(grid.isCellEditable(3, EstimateComponent.DEF_INDEX_QUANTITY));
		assertTrue(grid.isCellEditable(4, EstimateComponent.DEF_INDEX_QUANTITY));
		assertTrue(comp.calculate());
		// Comment rows get an empty amount, and index 5, after the five grid rows, holds the total
		// 100 + 200 + 300 = 600; getEstimateRows returns only the three details.
		assertEquals("", comp.getAmountString(3));
		assertEquals("600", comp.getAmountString(5));
		assertEquals(3, comp.getEstimateRows().size());
	}

	@Test
	void addedRowTakesItsNeighboursCategoryWithoutIds() {
		EstimateComponent<EstimateRow> comp = new EstimateComponent<>();
		// Grid rows are the C1 comment at 0 and A1 at 1; add is clicked with row 2 selected, and
		// the new detail at index 2 is then filled in.
		comp.addEstimateRow(row("C1", "A1", 1, 100));
		comp.mDetail.selectRow(2);
		comp.mBtnAddDetail.doClick();
		comp.mDetail.setValueAt(2, EstimateComponent.DEF_INDEX_NAME, "追加");
		comp.mDetail.setValueAt(2, EstimateComponent.DEF_INDEX_QUANTITY, "2");
		List<EstimateRow> back = new ArrayList<>(comp.getEstimateRows());
		assertEquals(2, back.size());
		assertEquals("id-A1", back.get(0).mId);
		EstimateRow added = back.get(1);
		assertEquals("追加", added.mName);
		// The added row takes category C1 from its neighbour, has an empty id and a price of 0,
		// while A1 keeps its own id.
		assertEquals("C1", added.mCategoryCode);
		assertEquals("", added.mId);
		assertEquals(Integer.valueOf(0), added.mPrice);

		// Only grid rows 0 to 2 exist, so deleting with row 3 selected leaves the count at 3;
		// deleting with row 2 selected then removes the added detail.
		comp.mDetail.selectRow(3);
		comp.mBtnDelDetail.doClick();
		assertEquals(3, comp.getDetailCount());
		comp.mDetail.selectRow(2);
		comp.mBtnDelDetail.doClick();
		assertEquals(2, comp.getDetailCount());
	}
}
