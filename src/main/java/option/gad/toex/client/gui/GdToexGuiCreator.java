package option.gad.toex.client.gui;

import java.awt.BorderLayout;
import java.util.List;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

import option.gad.client.alvelia.ui.GdGuiCreator;
import option.gad.toex.client.doc.GdToexDocument;

/**
 * 見積クライアントのメイン画面を組み立てます。
 * ツールバーの下に、作図キャンバスを置いたウィンドウコンテナを配置します。
 */
public class GdToexGuiCreator extends GdGuiCreator {

	/** ツールバー */
	protected GdToolbar mToolbar;

	/** 作図キャンバス */
	protected GdSubComponetsJCanvas2D mCanvas;

	@Override
	public void createInterface(MainComponent mainComp, WindowContainer wc, List<Command> cList, String snc) {
		mCanvas = new GdSubComponetsJCanvas2D();
		mCanvas.setDocument(new GdToexDocument());
		wc.addChild(mCanvas);

		mToolbar = new GdToolbar(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		mainComp.add(mToolbar, BorderLayout.NORTH);
		mainComp.add(wc.getContaner(), BorderLayout.CENTER);
	}
}
