/*
 * Shows a modal dialog with an indeterminate progress bar while a Callable runs on its own thread,
 * and hides the dialog when the task ends. The constructor wraps the task in a Callable proxy
 * whose handler queues hiding on the event thread after call returns or throws. It runs that proxy
 * in a FutureTask started once the window opens, then blocks in setVisible until the dialog is
 * hidden. Closing the window cancels the task, and getResult then yields the task's value or
 * failure.
 */
package option.gad.client.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GdProgressDialog<R> extends JDialog {

	private static final Log log = LogFactory.getLog(GdProgressDialog.class);

	/**
	 * Null until the constructor assigns it, which happens after initLayout has registered the
	 * close listener; hence the null checks there and in cancel.
	 */
	protected FutureTask<R> result;

	protected boolean canceled;

	public GdProgressDialog(Frame f, String title, final Callable<R> task)
			throws HeadlessException {
		// Modal, so the setVisible(true) call at the end blocks the caller until the handler,
		// cancel or a window close hides the dialog.
		super(f, title, true);

		initLayout(f);

		// タスク終了時にダイアログを閉じるためプロキシで包む
		final InvocationHandler handler = new CallableHandler(task);
		// Callable.class's loader may be null, which Proxy accepts as the bootstrap loader that
		// defines Callable.
		Callable<R> patchTask = (Callable<R>) Proxy.newProxyInstance(Callable.class.getClassLoader(), new Class[]{Callable.class}, handler);

		// パッチしたタスクを実行
		result = new FutureTask<R>(patchTask);
		final Thread th = new Thread(result);
		// 開く前に終わったタスクが閉じられないダイアログを残さないよう、開いてから始める
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				th.start();
			}
		});

		setVisible(true);
	}

	private void initLayout(Frame f) {

		Container contentPane = getContentPane();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10, 10, 10, 10);
		contentPane.setLayout(new GridBagLayout());
		contentPane.setBackground(new Color(0xD0D0D0));
		JProgressBar progressBar = createProgressBar();
		contentPane.add(progressBar, constraints);
		pack();

		setLocationRelativeTo(f);

		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window always goes through cancel, so isCanceled reports true
				// afterwards even if the task had already finished.
				if (result != null) {
					cancel();
				}
			}
		});
	}

	private JProgressBar createProgressBar() {
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(260, 15));
		return progressBar;
	}

	/**
	 * 処理がキャンセルされたかどうか
	 */
	public synchronized boolean isCanceled() {
		return canceled;
	}

	/**
	 * 処理を中断する
	 *
	 */
	public synchronized void cancel() {
		if (result != null) {
			// Passing true interrupts the worker thread; the task stops early only if it responds
			// to interruption.
			result.cancel(true);
		}
		setVisible(false);
		canceled = true;
	}

	/**
	 * Blocks until the task ends. It throws CancellationException after cancel, and
	 * ExecutionException wrapping the task's own exception if the task failed.
	 */
	public R getResult() throws InterruptedException, ExecutionException {
		return result.get();
	}

	private class CallableHandler implements InvocationHandler {

		private Callable<R> callable;

		public CallableHandler(Callable<R> callable) {
			this.callable = callable;
		}

		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {

			Object ret = null;
			Exception exception = null;
			try {
				// Method.invoke wraps the task's exception in InvocationTargetException; the task's
				// own exception is rethrown below.
				ret = method.invoke(callable, args);
			} catch (Exception e) {
				exception = e;
			}
			// タスクの最後に非表示にする
			if ("call".equals(method.getName())) {
				log.debug("call is finished");

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setVisible(false);
					}
				});
			}
			if (exception != null) {
				// Unwrapping means the FutureTask records the task's own exception, so getResult's
				// ExecutionException has that exception as its cause.
				throw exception instanceof InvocationTargetException ? exception.getCause() : exception;
			}
			return ret;
		}
	}
}
