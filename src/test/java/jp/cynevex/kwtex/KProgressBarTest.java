/*
 * Checks two progress displays. A KProgressBar is shown and its first label is polled as its bar
 * of squares grows; after being hidden and shown again, the bar must grow back to full length. A
 * GdProgressDialog is built on the Swing event thread. Its task must run while the dialog is
 * showing and hand its result, or its exception, to getResult, and the dialog must be hidden
 * afterwards.
 */
package jp.cynevex.kwtex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Label;
import java.awt.Window;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import option.gad.client.gui.GdProgressDialog;
import option.gad.client.util.SwingUtil;

class KProgressBarTest {

	@AfterEach
	void disposeWindows() {
		// Every open window is disposed so that bars and dialogs do not carry over into the next
		// test.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	@Test
	void barGrowsWhileShownAndStopsWhenHidden() throws Exception {
		KProgressBar bar = new KProgressBar(null, "処理中", 3, 10);
		bar.setVisible(true, null, 0);
		bar.setMessage("読み込み中");
		bar.update();
		List<Label> labels = SwingUtil.findManyComponent(bar, Label.class);
		// The first label holds the bar as U+25A0 characters, and the second label holds the
		// message.
		waitForBar(labels.get(0), 3);
		assertEquals("\u25A0\u25A0\u25A0", labels.get(0).getText());
		assertEquals("読み込み中", labels.get(1).getText());
		assertTrue(bar.isShowing());
		// 途中で隠しても、次の表示は全長まで伸びる
		waitForBar(labels.get(0), 1);
		bar.setVisible(false);
		assertFalse(bar.isVisible());
		bar.setVisible(true, null, 0);
		waitForBar(labels.get(0), 3);
		assertEquals("\u25A0\u25A0\u25A0", labels.get(0).getText());
		bar.setVisible(false);
	}

	/** バーが指定の長さになるまで（最大1秒）待ちます。 */
	private static void waitForBar(Label label, int length) throws InterruptedException {
		// The loop returns quietly once the one-second limit passes, so it is the assertion that
		// follows which reports a bar that never reached the length.
		long end = System.currentTimeMillis() + 1000;
		while (label.getText().length() != length && System.currentTimeMillis() < end) {
			Thread.sleep(2);
		}
	}

	@Test
	void progressDialogShowsAroundItsTask() throws Exception {
		// Swingのダイアログとしてイベントスレッドで開く
		List<GdProgressDialog<Boolean>> dialogs = new java.util.ArrayList<GdProgressDialog<Boolean>>();
		// invokeAndWait runs the constructor on the event thread. The preemptive timeout turns a
		// hang there into a failure after 10 seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> javax.swing.SwingUtilities.invokeAndWait(
				() -> dialogs.add(new GdProgressDialog<Boolean>(null, "計算中", () -> {
					// The task returns true only if some GdProgressDialog window is showing while
					// it runs.
					for (Window w : Window.getWindows()) {
						if (w instanceof GdProgressDialog && w.isShowing()) {
							return true;
						}
					}
					return false;
				}))));
		GdProgressDialog<Boolean> dialog = dialogs.get(0);
		assertTrue(dialog.getResult());
		assertFalse(dialog.isVisible());

		// タスクが投げた例外がそのまま原因として返る
		IllegalStateException thrown = new IllegalStateException("計算できません");
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> javax.swing.SwingUtilities.invokeAndWait(
				() -> dialogs.add(new GdProgressDialog<Boolean>(null, "計算中", () -> {
					throw thrown;
				}))));
		// getResult wraps the task's exception in an ExecutionException, and the cause is the very
		// same instance that was thrown.
		assertSame(thrown, assertThrows(ExecutionException.class, dialogs.get(1)::getResult).getCause());
		assertFalse(dialogs.get(1).isVisible());
	}
}
