/*
 * Runs new, open and save on the canvas document, picked by the mode given at construction. New
 * replaces the document. Open and save ask for a file through chooseFile, which other commands and
 * panels also use, and show an IOException in an error dialog. After new or open, showDocument
 * switches to the step stored in the current layer and resets and repaints the view.
 */
package option.gad.toex.client.command;

import java.awt.FileDialog;
import java.io.File;
import java.io.IOException;

import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.misc.gui.DialogUtil;

/**
 * 図面の新規作成、ファイルを開く、ファイルへ保存するコマンドです。
 */
public class GdComFile extends GdToexCommand {

	/** 新規 */
	public static final int NEW = 0;

	/** 開く */
	public static final int OPEN = 1;

	/** 保存 */
	public static final int SAVE = 2;

	/**
	 * Only NEW and SAVE are tested, so any other value takes the open path.
	 */
	private final int mMode;

	public GdComFile(int mode) {
		mMode = mode;
	}

	@Override
	protected void doPlay() {
		if (mMode == NEW) {
			mCan.setDocument(new GdToexDocument());
			showDocument();
			return;
		}
		File file = chooseFile(mMode == SAVE ? "図面の保存" : "図面を開く", mMode == SAVE);
		if (file == null) {
			return;
		}
		try {
			if (mMode == SAVE) {
				save(file);
			} else {
				open(file);
			}
		} catch (IOException e) {
			DialogUtil.showErrorDialog(file.getName() + " : " + e.getMessage());
		}
	}

	/**
	 * ファイルを選ぶダイアログを表示します。
	 *
	 * @param title タイトル
	 * @param save trueのとき保存先、falseのとき読み込むファイルを選ぶ
	 * @return 選んだファイル。取り消したときはnull
	 */
	public static File chooseFile(String title, boolean save) {
		FileDialog dialog = new FileDialog(AlveLiaUtil.getParentFrame(), title, save ? FileDialog.SAVE : FileDialog.LOAD);
		dialog.setVisible(true);
		// getFile is null when the user cancels; otherwise the directory and file name are joined.
		return dialog.getFile() == null ? null : new File(dialog.getDirectory(), dialog.getFile());
	}

	/**
	 * 図面をファイルへ保存します。
	 */
	public void save(File file) throws IOException {
		setUp();
		mCan.getDocument().save(file);
	}

	/**
	 * ファイルの図面を開き、その工程を表示します。
	 */
	public void open(File file) throws IOException {
		// The order is: read the file, inject the project, then show the step stored in the loaded
		// layer.
		setUp();
		mCan.getDocument().open(file);
		mPrj.inject();
		showDocument();
	}

	/**
	 * Shows the current layer's step, then resets the canvas view and repaints the canvas and the
	 * rest of the interface.
	 */
	private void showDocument() {
		((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().showLayerStep();
		mCan.resetView();
		mCan.repaint();
		AlveLiaUtil.repaintUserInterface();
	}
}
