/*
 * Base class for user operations: every event hook does nothing and keyPress reports the key as
 * unhandled, so subclasses override only the events they use. createComponent stores the command
 * info and builds a button through CommandUtil. The button is wired to accelerate, or to the
 * command itself when the command implements ActionListener, and in that case a GButton is also
 * put into radio mode.
 */
package alvelia.ui.command;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KContextMenu;
import jp.cynevex.richui.GButton;

import option.misc.command.CommandUtil;

/**
 * 利用者の操作の単位です。既定の処理は何もしません。
 */
public class Command {

	/** コマンドのボタン */
	protected Component mComponent = null;

	/** コマンドの情報 */
	protected ICommandInfo mCommandInfo = null;

	public Command() {
	}

	/**
	 * ボタンなどから実行されます。
	 */
	public void play() {
	}

	/**
	 * コマンドを有効にして実行します(ボタンを押したとき)。既定では{@link #play()}を呼びます。
	 */
	public void accelerate() {
		play();
	}

	/**
	 * キャンバスの上に操作中の様子を描画します。
	 */
	public void drawCommand(IRichGraphics g) {
	}

	public void end() {
	}

	public void frameClosing() {
	}

	public void initInterface() {
	}

	public void restoration() {
	}

	/**
	 * 画面の表示をコマンドの状態に合わせます。
	 */
	public void updateInterface() {
	}

	/**
	 * @return キーを処理したときtrue
	 */
	public boolean keyPress(int keyCode, int mode) {
		// Returning false tells the caller that this command did not consume the key.
		return false;
	}

	public void keyReleased(int keyCode) {
	}

	public void mouseDoubleClicked(int x, int y, int mask) {
	}

	public void mouseDrag(int x, int y, int mask) {
	}

	public void mouseMove(int x, int y, int mask) {
	}

	public void mousePress(int x, int y, int mask) {
	}

	public void mouseRelease(int x, int y, int mask) {
	}

	public void wheelDown(int x, int y, int mask) {
	}

	public void wheelUp(int x, int y, int mask) {
	}

	/**
	 * コマンドの情報からボタンを作り、登録します。ボタンを押すと{@link #accelerate()}が呼ばれます。
	 * コマンドが{@link ActionListener}のときはボタンの状態を切り替えてコマンドへ知らせます。
	 * 情報が無いときはボタンを作りません。
	 *
	 * @param info コマンドの情報
	 * @return ボタン
	 */
	public Component createComponent(ICommandInfo info) {
		// With no info the existing button, or null if none was built, is returned, and the stored
		// info is left unchanged.
		if (info == null) {
			return mComponent;
		}
		mCommandInfo = info;
		// A command that implements ActionListener receives the button's events itself, so
		// accelerate is not called for it by this path.
		ActionListener listener = this instanceof ActionListener ? (ActionListener) this : new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accelerate();
			}
		};
		mComponent = CommandUtil.createButton(info, listener);
		// Radio mode is set only when the factory returned a GButton and the command listens for
		// the events itself.
		if (mComponent instanceof GButton && this instanceof ActionListener) {
			((GButton) mComponent).setRadioMode(true);
		}
		return mComponent;
	}

	/**
	 * コマンドのボタンを返します。
	 */
	public Component getComponent() {
		return mComponent;
	}

	public ICommandInfo getCommandInfo() {
		return mCommandInfo;
	}

	/**
	 * ボタンを作るときの情報を設定します。
	 */
	public void setCommandInfo(ICommandInfo info) {
		// Replaces the stored info without rebuilding an existing button.
		mCommandInfo = info;
	}

	public KContextMenu getContextMenu() {
		return null;
	}
}
