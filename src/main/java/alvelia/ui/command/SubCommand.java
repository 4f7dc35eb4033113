/*
 * Helper that a parent command forwards mouse events to. Each default handler returns false, which
 * the class comment treats as ending the helper, so subclasses return true to stay active.
 * setTarget is the one method every subclass must implement.
 */
package alvelia.ui.command;

import jp.cynevex.kwt.IRichGraphics;

/**
 * 親のコマンドからマウスのイベントを受け取る補助コマンドです。
 * イベントの処理がfalseを返すと、補助コマンドは終了します。
 */
public abstract class SubCommand {

	protected short mMouseMode;

	protected short mEditMode;

	public SubCommand() {
	}

	/**
	 * 対象を設定します。
	 *
	 * @param target 対象
	 * @param parentGeom 対象の親の図形
	 * @param mouseMode マウスのモード
	 * @param editMode 編集のモード
	 */
	public abstract void setTarget(Object target, Object parentGeom, short mouseMode, short editMode);

	public boolean mouseMove(int x, int y, int mask) {
		return false;
	}

	public boolean mousePress(int x, int y, int mask) {
		return false;
	}

	public boolean mouseRelease(int x, int y, int mask) {
		return false;
	}

	public boolean mouseDrag(int x, int y, int mask) {
		return false;
	}

	public void drawCommand(IRichGraphics g) {
	}
}
