/*
 * Checks the estimate step panel, its remark dialog and its remark editor. panel() moves the step
 * manager to ESTIMATE before looking the panel up, so each test works on the panel as that step
 * shows it. The CSV test follows rows from a file into the component, blocks leaving the step
 * while a cell is invalid, and shows that the document's copy outlives a cleared component. The
 * remark tests cover storing remarks on OK, the size limits in canSetRemark, and tab removal in
 * the remark text area.
 */
package option.gad.toex.client.gui.estimate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import option.gad.client.util.AlveLiaUtil;
import option.gad.client.util.SwingUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.GdMessageBar;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.gad.toex.client.gui.step.GdStepComponentManager;
import option.gad.toex.client.service.step.GdToexStepManager;
import option.gad.toex.client.service.step.GdToexStepState;
import option.gui.JOptionDialogTest;

class GdEstimatePanelTest extends ProgramTest {

	private GdEstimatePanel panel() {
		((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().toStep(GdToexStepState.ESTIMATE);
		return GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class).get(GdToexStepState.ESTIMATE);
	}

	@Test
	void rowsFromACsvAreTotalledAndKeptInTheDocument(@TempDir Path dir) throws Exception {
		Path csv = dir.resolve("estimate.csv");
		// Each line holds code, name, quantity, price and one more column; the total is 3 × 1200 +
		// 2 × 500 = 4600.
		Files.write(csv, "A1,デッキ材,3,1200,0\nB2,束柱,2,500,0\n".getBytes(Charset.forName("MS932")));
		GdEstimatePanel panel = panel();
		panel.loadEstimateFile(csv.toFile());
		assertEquals(2, panel.getEstimateComponent().getDetailCount());
		assertEquals(4600, panel.getEstimateComponent().getTotalAmount());

		// 誤りのあるセルが残っていると、メッセージを表示して工程に留まり、明細はすべて残る
		GdToexStepManager steps = ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager();
		// A non-numeric value in column 2 of row 1 makes the move to CUSTOMER fail: the step stays
		// ESTIMATE and the message bar's constant message names the bad value.
		panel.getEstimateComponent().mDetail.setValueAt(1, 2, "1O");
		steps.toStep(GdToexStepState.CUSTOMER);
		assertSame(GdToexStepState.ESTIMATE, steps.getState());
		assertTrue(((GdMessageBar) ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getMessageComponent())
				.getConstantMessage().contains("数量：1O"));
		assertEquals(2, panel.getEstimateComponent().getDetailCount());
		panel.getEstimateComponent().mDetail.setValueAt(1, 2, "2");

		// Once the cell is valid, leaving the step copies both rows into the document.
		steps.toStep(GdToexStepState.CUSTOMER);
		GdToexDocument doc = AlveLiaUtil.getDocument();
		assertEquals(2, doc.getEstimateRows().size());
		assertEquals("デッキ材", doc.getEstimateRows().get(0).mName);
		// Both rows come back when ESTIMATE is entered again after the component was cleared, so
		// the component is not the only copy.
		panel.getEstimateComponent().removeAllDetails();
		steps.toStep(GdToexStepState.ESTIMATE);
		assertEquals(2, panel.getEstimateComponent().getDetailCount());
	}

	@Test
	void okStoresTheRemarksInTheDocument() {
		GdEstimatePanel panel = panel();
		// actionOKButton is called without showing the dialog; the text is split at newlines,
		// keeping the empty middle line, into both the document remark and the panel's mRemark.
		GdRemarkDialog dialog = panel.createRemarkDialog();
		dialog.mRemarkComp.mTxaRemark.setText("納期は別途\n\n現地調査後に確定");
		dialog.actionOKButton();
		String[] lines = { "納期は別途", "", "現地調査後に確定" };
		assertArrayEquals(lines, ((GdToexDocument) AlveLiaUtil.getDocument()).getRemark().mRemarks);
		assertArrayEquals(lines, panel.mRemark.getRemark());

		// 長すぎる備考は警告を出し、図面の備考を変えない
		dialog.mRemarkComp.mTxaRemark.setText("1\n2\n3\n4");
		// Four lines break the three-line limit; the watcher presses the warning dialog's first
		// button, and the document keeps the earlier three lines.
		JOptionDialogTest.whenShown(d -> SwingUtil.findManyComponent(d, JButton.class).get(0).doClick());
		dialog.actionOKButton();
		assertArrayEquals(lines, ((GdToexDocument) AlveLiaUtil.getDocument()).getRemark().mRemarks);
	}

	@Test
	void remarkLimitsAndTabs() throws Exception {
		char[] full = new char[50];
		Arrays.fill(full, '\u3042');
		char[] half = new char[83];
		Arrays.fill(half, 'a');
		String f = new String(full);
		// With the limits 100 and 3: 50 full-width characters per line pass and 51 fail, 83
		// half-width characters pass and 84 fail, and a fourth line fails.
		assertTrue(GdRemarkDialog.canSetRemark(new String[] { f, f, new String(half) }, 100, 3));
		assertFalse(GdRemarkDialog.canSetRemark(new String[] { f + "\u3042" }, 100, 3));
		assertFalse(GdRemarkDialog.canSetRemark(new String[] { new String(half) + "a" }, 100, 3));
		assertFalse(GdRemarkDialog.canSetRemark(new String[] { "1", "2", "3", "4" }, 100, 3));

		GdRemarkComponent remark = new GdRemarkComponent();
		remark.mTxaRemark.setText("a\tb\tc");
		// The empty invokeAndWait lets work already queued on the event thread finish before the
		// text is read, and by then the tabs are gone.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals("abc", remark.mTxaRemark.getText());

		// 末尾に貼り付けた複数のタブを除いても、カーソルは文末に残る
		List<Throwable> thrown = new ArrayList<>();
		// An uncaught-exception handler on the event thread records anything thrown while pasted
		// trailing tabs are stripped; the caret must then sit at 2, the end of "ab".
		SwingUtilities.invokeAndWait(() -> {
			Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e));
			remark.mTxaRemark.setText("ab");
			remark.mTxaRemark.replaceSelection("\t\t");
		});
		// The handler is cleared on the event thread again, so later tests get the default
		// handling.
		SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
		assertEquals(List.of(), thrown);
		assertEquals(2, remark.mTxaRemark.getCaretPosition());
	}
}
