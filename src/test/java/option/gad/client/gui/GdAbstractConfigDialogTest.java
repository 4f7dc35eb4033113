/*
 * Drives a concrete GdAbstractConfigDialog built from four config items: a number field limited to
 * 1..10, a check box, a color combo and a left/right radio group. Each item is seeded from an Info
 * through configDefaultType and reports edits through typeChanged or its current selection.
 * updateConfigInfo copies those values back into the Info when the dialog accepts, so the tests
 * can check what OK, Enter and window closing leave behind. show runs each scripted interaction on
 * the event thread while the dialog is up. The second test checks settings made on parts before
 * they are shown, plus the color combo and the float field on their own.
 */
package option.gad.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import option.misc.envdialog.AlveliaCommonDialog2;

class GdAbstractConfigDialogTest {

	static final GdColorListModelRow RED = new GdColorListModelRow("1", "赤", Color.RED);
	static final GdColorListModelRow BLUE = new GdColorListModelRow("2", "青", Color.BLUE);

	/**
	 * These are the starting values the items read: count 3, flag off, red, left.
	 */
	static class Info {
		int mCount = 3;
		boolean mFlag;
		GdColorListModelRow mColor = RED;
		String mSide = "左";
	}

	/**
	 * Accepts 1 to 10. Without config info the default falls back to 1, otherwise to the Info's
	 * count. The last value reported to typeChanged is what updateConfigInfo copies out.
	 */
	static class CountItem extends GdAbstractConfigItemNumberComponent<Integer, Info> {
		int mValue;
		protected String configSuffix() { return "個"; }
		protected JFormattedTextField.AbstractFormatterFactory configFormatterFactory() { return new IntegerFormatterFactory(); }
		protected Integer configMaxNum() { return 10; }
		protected Integer configMinNum() { return 1; }
		protected GdTitleProcessor configTitleProcessor() { return new GdLabelTitleProcessor(); }
		protected String configTitle() { return "個数"; }
		protected Integer configDefaultType() { return mConfigInfo == null ? 1 : mConfigInfo.mCount; }
		protected void typeChanged(Integer pType) { mValue = pType; }
	}

	/**
	 * The default is off both when there is no config info and when the Info's flag is false.
	 * Clicks reach mValue through typeChanged.
	 */
	static class FlagItem extends GdAbstractConfigItemCheckBoxComponent<Info> {
		boolean mValue;
		protected String configText() { return "有効"; }
		protected GdTitleProcessor configTitleProcessor() { return new GdBorderTitleProcessor(); }
		protected String configTitle() { return "表示"; }
		protected Boolean configDefaultType() { return mConfigInfo != null && mConfigInfo.mFlag; }
		protected void typeChanged(Boolean pType) { mValue = pType; }
	}

	/**
	 * updateConfigInfo reads the choice straight from mSelectedType, so typeChanged has nothing to
	 * record.
	 */
	static class ColorItem extends GdAbstractConfigColorComponent<GdColorListModelRow, Info> {
		protected GdColorListModelRow[] configTypes() { return new GdColorListModelRow[] { RED, BLUE }; }
		protected GdTitleProcessor configTitleProcessor() { return null; }
		protected String configTitle() { return "色"; }
		protected GdColorListModelRow configDefaultType() { return mConfigInfo == null ? RED : mConfigInfo.mColor; }
		protected void typeChanged(GdColorListModelRow pType) { }
	}

	/**
	 * Button order follows configTypes, so index 1 in the test is "右". The label is the value
	 * itself.
	 */
	static class SideItem extends GdAbstractConfigItemRadioButtonComponent<String, Info> {
		protected String[] configTypes() { return new String[] { "左", "右" }; }
		protected String getTypeName(String pType) { return pType; }
		protected GdTitleProcessor configTitleProcessor() { return null; }
		protected String configTitle() { return "向き"; }
		protected String configDefaultType() { return mConfigInfo == null ? "左" : mConfigInfo.mSide; }
		protected void typeChanged(String pType) { }
	}

	static class TestDialog extends GdAbstractConfigDialog<Info> {
		final CountItem mCount = new CountItem();
		final FlagItem mFlag = new FlagItem();
		final ColorItem mColor = new ColorItem();
		final SideItem mSide = new SideItem();
		TestDialog(JFrame owner, Info info) { super(owner, "設定", true, info); }
		protected JComponent createCenterComponent() {
			JPanel panel = new JPanel(new GridLayout(0, 1));
			panel.add(mCount);
			panel.add(mFlag);
			panel.add(mColor);
			panel.add(mSide);
			return panel;
		}
		protected void updateComponents(Info info) { }
		/**
		 * The close-button case in the test shows this is not applied on cancel: info keeps its
		 * old count.
		 */
		protected void updateConfigInfo(Info info) {
			info.mCount = mCount.mValue;
			info.mFlag = mFlag.mValue;
			info.mColor = mColor.mSelectedType;
			info.mSide = mSide.mSelectedType;
		}
	}

	private final JFrame mFrame = new JFrame();

	@AfterEach
	void dispose() {
		mFrame.dispose();
	}

	/** ダイアログを表示し、表示中にイベントスレッドで操作してから閉じるのを待ちます。 */
	private static void show(TestDialog dialog, JFrame owner, Consumer<TestDialog> action) throws Exception {
		CompletableFuture<Void> done = new CompletableFuture<>();
		// A separate thread polls isShowing every 20 ms, so the action starts only once the dialog
		// is up, whether or not setVisible returns before the dialog closes. The finally block
		// hides the dialog and completes the future even if the action throws. done.get waits at
		// most 10 seconds.
		new Thread(() -> {
			while (!dialog.isShowing()) {
				LockSupport.parkNanos(20_000_000);
			}
			SwingUtilities.invokeLater(() -> {
				try {
					action.accept(dialog);
				} finally {
					dialog.setVisible(false);
					done.complete(null);
				}
			});
		}).start();
		dialog.setVisible(true, owner, AlveliaCommonDialog2.POS_CENTER);
		done.get(10, TimeUnit.SECONDS);
	}

	private static void release(JFormattedTextField field, String text, int keyCode) {
		// Text goes in with setText, then a single KEY_RELEASED event carrying keyCode is sent to
		// the field. The test uses VK_ENTER to confirm and digit codes for ordinary typing.
		field.setText(text);
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void outOfRangeDisablesOkAndEnterHandsTheValuesBack() throws Exception {
		mFrame.setSize(400, 300);
		mFrame.setVisible(true);
		Info info = new Info();
		TestDialog dialog = new TestDialog(mFrame, info);
		List<Object> seen = new ArrayList<>();
		show(dialog, mFrame, d -> {
			JFormattedTextField field = d.mCount.mNumField;
			// The field starts from info.mCount, so 3 is recorded first.
			seen.add(field.getValue());
			// 50 is above the maximum of 10, so OK turns off (false), and Enter with 50 leaves the
			// dialog showing (true).
			release(field, "50", KeyEvent.VK_0);
			seen.add(d.mOkButton.isEnabled());
			release(field, "50", KeyEvent.VK_ENTER);
			seen.add(d.isShowing());
			// Back in range with 7, OK is enabled again (true). Enter then closes the dialog
			// (false), and updateConfigInfo writes 7, the ticked flag, BLUE and "右" into info.
			release(field, "7", KeyEvent.VK_7);
			seen.add(d.mOkButton.isEnabled());
			d.mFlag.mCheckBox.doClick();
			d.mColor.mTypeComboBox.setSelectedItem(BLUE);
			d.mSide.mTypeRadioButtonGroup.getButtonList().get(1).doClick();
			release(field, "7", KeyEvent.VK_ENTER);
			seen.add(d.isShowing());
		});
		assertEquals(List.of(3, false, true, true, false), seen);
		assertTrue(dialog.isChanged());
		assertEquals(7, info.mCount);
		assertTrue(info.mFlag);
		assertEquals(List.of(BLUE, "右"), List.of(info.mColor, info.mSide));

		// 閉じるボタンは取消: 設定情報はそのまま
		show(dialog, mFrame, d -> {
			release(d.mCount.mNumField, "50", KeyEvent.VK_0);
			// The closing event is sent straight to the dialog instead of pressing a button, so
			// the out-of-range 50 is abandoned through the window's own close handling.
			d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		});
		assertFalse(dialog.isChanged());
		assertEquals(7, info.mCount);

		// 同じ設定情報で再表示: 取消した範囲外の入力は残らず OK が効く
		dialog.setConfigInfo(info);
		show(dialog, mFrame, d -> d.mOkButton.doClick());
		assertTrue(dialog.isChanged());

		// 別の設定情報で再表示: OKで その情報の値を返す
		Info other = new Info();
		dialog.setConfigInfo(other);
		show(dialog, mFrame, d -> d.mOkButton.doClick());
		// mValue is set only in typeChanged, so other.mCount comes back as 3 only if the count
		// item reports other's value again after setConfigInfo. Color and side come from each
		// item's current selection.
		assertEquals(List.of(3, RED, "左"), List.of(other.mCount, other.mColor, other.mSide));
		dialog.dispose();
	}

	@Test
	void partsKeepWhatIsSetBeforeTheyAreShown() {
		// 表示前に編集不可にした項目は、表示しても編集できない
		CountItem count = new CountItem();
		ColorItem color = new ColorItem();
		// Editability is set while neither part has been shown, and setVisible(true) must not turn
		// it back on.
		count.setEditable(false);
		color.setEditable(false);
		count.setVisible(true);
		color.setVisible(true);
		assertFalse(count.mNumField.isEditable() || color.mTypeComboBox.isEditable());

		// 空の色モデルは選択なし、コードで選び直した色はコンボに伝わる
		assertNull(new GdJColorListComboBox(new GdColorListModel()).getSelectedItem());
		GdColorListModel model = new GdColorListModel(new GdColorListModelRow[] { RED, BLUE });
		GdJColorListComboBox box = new GdJColorListComboBox(model);
		List<Object> actions = new ArrayList<>();
		box.addActionListener(e -> actions.add(box.getSelectedItem()));
		// The selection is changed on the model, not through the combo, and still fires exactly
		// one action event on the combo, with BLUE selected.
		model.setSelectedItem(BLUE);
		assertEquals(List.of(BLUE), actions);

		// 初めの文字は残り、負の数や小数は符号や小数点から打てる
		GdJFloatTextField given = new GdJFloatTextField("12.5");
		assertEquals("12.5", given.getText());
		assertEquals(12.5f, ((GdFloatDocument) given.getDocument()).getValue());
		GdJFloatTextField typed = new GdJFloatTextField();
		for (String key : new String[] { "-", ".", "5" }) {
			// The caret is moved to the end before each insert so the keys append in order. "-",
			// then "-.", then "-.5" must each be accepted by the document.
			typed.setCaretPosition(typed.getDocument().getLength());
			typed.replaceSelection(key);
		}
		assertEquals("-.5", typed.getText());
		assertEquals(-0.5f, ((GdFloatDocument) typed.getDocument()).getValue());
	}
}
