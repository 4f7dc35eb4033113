/*
 * Three-line status bar that keeps a step message on screen, coloured by message type, and also
 * receives button hints as the tips target.
 */
package option.gad.toex.client.gui;

import java.awt.Color;

import jp.cynevex.richui.TipsMessage;

import option.misc.gui.DkMultiLineStatusBar;
import option.gad.toex.client.gui.estimate.IMessageComponent;

/**
 * 画面下のメッセージ欄です。工程の説明やエラーを常時表示し、ボタンのヒントを一時表示します。
 */
public class GdMessageBar extends DkMultiLineStatusBar implements IMessageComponent, TipsMessage {

	private static final long serialVersionUID = 1L;

	/** 行数 */
	public static final int LINES = 3;

	public GdMessageBar(Color back) {
		super(back, Color.black, LINES);
		setBackground(back);
	}

	/**
	 * メッセージを常時表示にします。エラーは赤、警告は橙で表示します。
	 */
	@Override
	public void showMessage(String[] message, int type) {
		// An error is red, a warning orange (200, 100, 0) and anything else black; every main line
		// gets the same colour.
		Color color = type == MSG_TYPE_ERROR ? Color.red : type == MSG_TYPE_WARNING ? new Color(200, 100, 0) : Color.black;
		for (int i = 0; i < mMain.length; i++) {
			mMain[i].setForeground(color);
		}
		// Lines are joined with single spaces, e.g. {"a", "b"} becomes "a b".
		setConstantMessage(String.join(" ", message));
	}
}
