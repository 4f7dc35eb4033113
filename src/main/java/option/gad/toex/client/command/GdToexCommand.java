/*
 * Base for commands that act on the current document state. setUp copies the main component,
 * parent frame, project, active canvas and current layer from AlveLiaUtil into protected fields.
 * isExecute allows a run only when the canvas and the layer were found, and tearDown clears every
 * field. Subclasses can rely on these fields only between setUp and tearDown.
 */
package option.gad.toex.client.command;

import java.awt.Frame;

import alvelia.ui.MainComponent;

import option.gad.client.command.GdCommand;
import option.gad.client.gui.GdCanvas2D;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.doc.GdToexProject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Toex用のコマンド共通.
 */
public class GdToexCommand extends GdCommand {
	/** ログ */
	private static final Log mLog = LogFactory.getLog(GdToexCommand.class);

	/** メインコンポーネント */
	protected MainComponent mMc;
	/** 親フレーム */
	protected Frame mParentFrame;
	/** プロジェクト */
	protected GdToexProject mPrj;
	/** キャンバス */
	protected GdCanvas2D mCan;
	/** カレントレイヤ */
	protected GdToexLayer mLayer;

	@Override
	protected void setUp() {
		// The fields are taken from the current AlveLia state, and any of them may be null.
		mMc = AlveLiaUtil.getMainComponent();
		mParentFrame = AlveLiaUtil.getParentFrame();

		// These assignments check the cast at runtime, so a current project, canvas or layer of
		// another class throws ClassCastException here.
		mPrj = AlveLiaUtil.getProject();
		mCan = AlveLiaUtil.getActiveCanvas();
		mLayer = AlveLiaUtil.getCurrentLayer();
	}

	@Override
	protected void tearDown() {
		mMc = null;
		mParentFrame = null;

		mPrj = null;
		mCan = null;
		mLayer = null;
	}

	@Override
	protected boolean isExecute() {
		if (mCan == null) {
			return false;
		}
		if (mLayer ==  null) {
			return false;
		}
		return true;
	}

}
