package alvelia.ui;

import com.kt.util.Vector2;

import alvelia.ui.gui.WindowContainer;

/**
 * コマンドの一覧からメイン画面(ツールバー、ウィンドウ)を組み立てます。
 */
public class GuiCreator {

	public GuiCreator() {
	}

	/**
	 * メイン画面を組み立てます。
	 *
	 * @param mainComp メインコンポーネント
	 * @param wc ウィンドウコンテナ
	 * @param cList コマンドの一覧
	 * @param snc 画面構成の名前
	 */
	public void createInterface(MainComponent mainComp, WindowContainer wc, Vector2 cList, String snc) {
	}
}
