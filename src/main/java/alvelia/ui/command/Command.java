package alvelia.ui.command;

import java.awt.Component;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KContextMenu;

/**
 * 利用者の操作の単位です。既定の処理は何もしません。
 */
public class Command {

	/** コマンドのボタン */
	protected Component mComponent = null;

	public Command() {
	}

	/**
	 * ボタンなどから実行されます。
	 */
	public void play() {
	}

	/**
	 * コマンドを有効にして実行します。
	 */
	public void accelerate() {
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
	 * コマンドの情報からボタンを作り、登録します。
	 *
	 * @param info コマンドの情報
	 * @return ボタン
	 */
	public Component createComponent(ICommandInfo info) {
		return mComponent;
	}

	public KContextMenu getContextMenu() {
		return null;
	}
}
