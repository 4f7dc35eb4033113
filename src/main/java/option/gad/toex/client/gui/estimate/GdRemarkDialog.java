/*
 * Lets the user edit remark lines and hands the accepted lines to listeners. The constructor loads
 * mRemark.mRemarks into a GdRemarkComponent and adds OK and Cancel buttons. OK reads the lines
 * back and checks them against mRowSize rows and a width limit derived from mColSize. If they fit,
 * each registered listener gets the lines and the dialog hides; if not, a warning appears and the
 * dialog stays open. Cancel only hides it. This class never writes the lines back into mRemark, so
 * callers see changes only through addChangeDocumentListener.
 */
package option.gad.toex.client.gui.estimate;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;

import alvelia.ui.gui.AlveliaCommonDialog;

import option.gad.client.pdf.GdPdfUtil;
import option.gad.core.util.Closure;
import option.gad.ext.lixil.estsys.entity.GdRemark;
import option.gui.JOptionDialogUtil;

public class GdRemarkDialog extends AlveliaCommonDialog {

	protected Frame mOwner;

	protected GdRemarkComponent mRemarkComp;

	/** 備考情報 */
	protected GdRemark mRemark;

	/** 備考情報 変更の通知先 */
	protected List<Closure<String[], Void>> mChangeDocumentListenerList = new ArrayList<Closure<String[], Void>>();

	/** 備考欄に出力する文字幅 */
	protected int mColSize = 100;

	/** 備考欄に出力する最大行数 */
	protected int mRowSize = 3;

	/**
	 * コンストラクタ
	 * @param owner
	 * @param title
	 * @param modal
	 * @param remark
	 */
	public GdRemarkDialog(Frame owner, String title, boolean modal, GdRemark remark) {
		// remark must not be null, because its mRemarks field is read below when the component is
		// filled.
		super(owner, title, modal);
		this.mOwner = owner;

		/** 備考データ */
		this.mRemark = remark;

		// 表示部品
		this.mRemarkComp = new GdRemarkComponent();
		this.mRemarkComp.setRemark(mRemark.mRemarks); // 備考データの設定

		// [OK]ボタン
		mButtonExec = createOKButton();
		// [キャンセル]ボタン
		mButtonCancel = createCancelButton();
		// GUIセット
		setUI(this.mRemarkComp);
	}

	protected JButton createOKButton() {
		// The click goes through the overridable actionOKButton rather than doing the work inline,
		// so subclasses can change what OK does.
		final JButton button = (JButton) mControl.addButton("OK", new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				actionOKButton();
			}
		});
		// Both buttons get the same fixed preferred size of 80 by 25.
		button.setPreferredSize(new Dimension(80, 25));
		return button;
	}

	protected JButton createCancelButton() {
		final JButton button = (JButton) mControl.addButton("キャンセル", new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				actionCancelButton();
			}
		});
		button.setPreferredSize(new Dimension(80, 25));
		return button;
	}

	public void addChangeDocumentListener(Closure<String[], Void> listener) {
		this.mChangeDocumentListenerList.add(listener);
	}

	protected void actionOKButton() {
		// When the check fails, the dialog is kept visible so the user can shorten the text and
		// press OK again.
		if (updateRemark()) {
			this.setVisible(false);
		} else {
			JOptionDialogUtil.showWarningDialog("入力された内容は、表示できる文字数を超えています。");
		}
	}

	protected void actionCancelButton() {
		this.setVisible(false);
	}

	protected boolean updateRemark() {
		final String[] doclines = this.mRemarkComp.getRemark();
		// The limits are read at click time, so setColSize and setRowSize calls made after
		// construction still apply.
		if (canSetRemark(doclines, this.mColSize, this.mRowSize)) {
			changeDocument(doclines);
			return true;
		}
		return false;
	}

	/**
	 * 備考欄に表示可能な文字数であるか判定
	 *
	 * @param remark
	 *            備考の各行
	 * @param colSize
	 *            備考欄に出力する文字幅
	 * @param rowSize
	 *            備考欄に出力する最大行数
	 * @return 表示可能な場合は true
	 */
	protected static boolean canSetRemark(String[] remark, int colSize, int rowSize) {
		// A null array throws a NullPointerException; an empty array passes, because no row or
		// width check fails.
		final int ln = remark.length;
		if (ln > rowSize) {
			return false;
		}

		// The width is compared per line against half of colSize, using integer division. Example:
		// with the default 100, the limit is 50. Character widths from GdPdfUtil.getCharacterWidth
		// are added one by one, and the line fails as soon as the running sum exceeds 50; a sum of
		// exactly 50 passes.
		final int maxwidth = colSize / 2; // 半角換算の文字数を想定
		for (int ix = 0; ix < ln; ix += 1) {
			final char[] chars = remark[ix].toCharArray();

			float w = 0;
			for (int i = 0; i < chars.length; i += 1) {
				w += GdPdfUtil.getCharacterWidth(chars[i]);
				if (w > maxwidth) {
					return false; // 入力された文は表示できる最大文字幅を超えている
				}
			}
		}
		return true;
	}

	protected void changeDocument(String[] document) {
		// Listeners run in the order they were added. If one throws, the later ones are skipped
		// and the exception leaves actionOKButton before the dialog is hidden.
		final Iterator<Closure<String[], Void>> iter = this.mChangeDocumentListenerList.iterator();
		while (iter.hasNext()) {
			final Closure<String[], Void> closure = iter.next();
			closure.execute(document);
		}
	}

	/**
	 * 備考欄に出力する文字幅を設定します.
	 *
	 * @param nLength
	 */
	public void setColSize(int nLength) {
		this.mColSize = nLength;
	}

	/**
	 * 備考欄に出力する最大行数を設定します.
	 *
	 * @param nCount
	 */
	public void setRowSize(int nCount) {
		this.mRowSize = nCount;
	}

	@Override
	public void setVisible(final boolean visible) {
		// Visibility goes through the inherited three-argument setVisible with mParentFrame, not
		// the mOwner stored by the constructor.
		super.setVisible(visible, mParentFrame, 0);
	}

}
