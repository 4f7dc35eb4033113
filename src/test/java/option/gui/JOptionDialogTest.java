/*
 * Tests JOptionDialog and its helpers, with answers supplied by a background watcher. whenShown is
 * public so that other tests can use it, and it is called before the show call it answers. It
 * polls every 50 ms for a showing Dialog, pauses once more, then runs the action on the event
 * thread. The tests cover splitting the message into lines, the YES result, the owner frame being
 * enabled afterwards, custom button labels, and showing a component as the message.
 */
package option.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import option.gad.client.util.SwingUtil;
import option.misc.gui.DialogUtil;

public class JOptionDialogTest {

	private final Frame mFrame = new Frame();

	/** 次に表示されたダイアログに対して、表示の処理が済んでからイベントスレッドで action を行います。 */
	public static void whenShown(Consumer<Dialog> action) {
		// The thread keeps polling until some Dialog in Window.getWindows() is showing, then acts
		// on the first one found and ends.
		new Thread(() -> {
			for (;;) {
				pause();
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing()) {
						pause();
						// Only the action runs on the event thread; the polling and pauses stay on
						// the watcher thread.
						SwingUtilities.invokeLater(() -> action.accept((Dialog) w));
						return;
					}
				}
			}
		}).start();
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// An interrupted sleep ends the watcher thread with an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Clicks the button at the given position in the order findManyComponent returns them, for
	 * example 0 for the first of the two YES and NO buttons below.
	 */
	private static void answerWith(int index) {
		whenShown(d -> SwingUtil.findManyComponent(d, JButton.class).get(index).doClick());
	}

	@AfterEach
	void dispose() {
		mFrame.dispose();
	}

	@Test
	void confirmAnsweredYesGivesTrue() {
		mFrame.setSize(400, 300);
		mFrame.setVisible(true);
		JOptionDialog dialog = new JOptionDialog(mFrame, "上書きしますか?\n元に戻せません", "確認",
				JOptionDialog.BUTTON_YES | JOptionDialog.BUTTON_NO, JOptionDialog.ICON_INFO);
		// getObject returns the message split at the newline.
		assertArrayEquals(new String[] { "上書きしますか?", "元に戻せません" }, (String[]) dialog.getObject());
		answerWith(0);
		dialog.showDialog();
		assertEquals(JOptionDialog.CLOSE_YES, dialog.getCloseState());
		// The owner frame is enabled again once the dialog is closed.
		assertTrue(mFrame.isEnabled());

		answerWith(0);
		// showConfirmDialog returns true when its first button is pressed.
		assertTrue(DialogUtil.showConfirmDialog("続けますか?"));
	}

	@Test
	void customLabelsFollowTheSetButtons() {
		JOptionDialog dialog = new JOptionDialog(mFrame, "保存先", new String[] { "上書き", "" }, "確認",
				JOptionDialog.BUTTON_YES | JOptionDialog.BUTTON_NO, JOptionDialog.ICON_WARNING);
		List<JButton> shown = SwingUtil.findManyComponent(dialog, JButton.class);
		assertEquals("上書き", shown.get(0).getText());
		// An empty custom label falls back to the default NO label, and YES | NO yields exactly
		// two buttons.
		assertEquals("　いいえ　", shown.get(1).getText());
		assertEquals(2, shown.size());
	}

	@Test
	void componentMessageShowsWithoutAFrame() {
		// A MainComponent built from an empty argument list is set up before the message dialog is
		// shown.
		new MainComponent(new MainApplication(new String[0]));
		JLabel message = new JLabel("部品のメッセージ");
		List<Boolean> shown = new ArrayList<>();
		whenShown(d -> {
			// Records whether the passed label is inside the shown dialog, then closes the dialog
			// with its first button.
			shown.add(SwingUtilities.isDescendingFrom(message, d));
			SwingUtil.findManyComponent(d, JButton.class).get(0).doClick();
		});
		JOptionDialogUtil.showMessageDialog("情報", message);
		assertEquals(List.of(true), shown);
	}
}
