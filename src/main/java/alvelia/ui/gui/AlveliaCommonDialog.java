/*
 * Standard dialog. The constructor applies the shared font and surrounding colour to the dialog
 * and to its button row. Subclasses add buttons to mControl, may set mButtonExec, and then call
 * setUI with the content; setUI wraps the content in a bordered panel, adds the button row only
 * when it has children, and packs the dialog. setVisible(boolean, Component, int) positions the
 * dialog against its owner before showing it.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;

import option.misc.envdialog.AlveliaCommonDialogControl2;

/**
 * アプリケーションの標準ダイアログです。
 * 内容は{@link #setUI(Component)}で置き、ボタンは{@link #mControl}に並べ、持ち主に合わせて配置して表示します。
 */
public class AlveliaCommonDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** 親フレーム */
	protected Frame mParentFrame;

	/** 実行ボタン(JButtonならEnterで押される) */
	protected Object mButtonExec = null;

	/** キャンセルボタン */
	protected Object mButtonCancel = null;

	/** 下部のボタン列 */
	protected AlveliaCommonDialogControl2 mControl = new AlveliaCommonDialogControl2();

	/**
	 * @param owner 親フレーム
	 * @param title タイトル
	 * @param modal モーダルならtrue
	 */
	public AlveliaCommonDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		mParentFrame = owner;
		setFont(AlveliaResource.mDefFont.getFontObject());
		setBackground(AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
		mControl.setBackground(AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
	}

	/**
	 * 内容と(ボタンがあれば)ボタン列を置いて大きさを合わせます。ボタンを加えた後に呼びます。
	 *
	 * @param pane 内容
	 */
	public void setUI(Component pane) {
		int inset = AlveliaLookAndFeel.DIALOG_INSET_LEN;
		JPanel panel = new JPanel(new BorderLayout(inset, inset));
		// The border is painted in the dialog background colour, so the inset appears as a margin
		// in the surrounding colour around the inner content.
		panel.setBorder(BorderFactory.createLineBorder(getBackground(), inset));
		panel.setBackground(getBackground());
		pane.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
		panel.add(pane, BorderLayout.CENTER);
		// An empty button row is left out, so the content fills the whole dialog.
		if (mControl.getComponentCount() != 0) {
			panel.add(mControl, BorderLayout.SOUTH);
		}
		if (mButtonExec instanceof JButton) {
			// Makes the Enter key press the execute button.
			getRootPane().setDefaultButton((JButton) mButtonExec);
		}
		getContentPane().add(panel, BorderLayout.CENTER);
		// Sizes the dialog to the preferred size of the content, border and buttons.
		pack();
	}

	/**
	 * 持ち主の中央(画面からはみ出さない位置)に置いて表示または非表示にします。
	 *
	 * @param visible 表示するならtrue
	 * @param owner 持ち主(nullなら画面の中央)
	 * @param pos 配置(0:中央。ほかの配置は持たない)
	 */
	public void setVisible(boolean visible, Component owner, int pos) {
		// pos is not read; with a null owner setLocationRelativeTo centres the dialog on the
		// screen.
		setLocationRelativeTo(owner);
		super.setVisible(visible);
	}
}
