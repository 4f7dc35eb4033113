/*
 * Undoes or redoes one step of the project history, as chosen by the constructor flag, and
 * refreshes the canvas and user interface only when a step was actually taken.
 */
package option.gad.client.command;

/**
 * プロジェクトの履歴で、元に戻す・やり直しを行うコマンドです。
 */
public class GdComHistory extends GdCommand {

	/** trueのときやり直し、falseのとき元に戻す */
	private final boolean mRedo;

	public GdComHistory(boolean redo) {
		mRedo = redo;
	}

	@Override
	protected void doPlay() {
		boolean done = mRedo ? mPrj.redo() : mPrj.undo();
		if (done) {
			mCan.forceImageUpdate();
			mCan.repaint();
			mMc.updateUserInterface();
		}
	}
}
