/*
 * Entry point that reads parameters from the arguments, creates the frame, builds the command list
 * and the main component, lays them out and resets the canvas view. If no frame is created, the
 * program ends without a user interface.
 */
package option.gad.toex.client.startup;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ComDispGrid2;
import alvelia.ui.command.ComSetQualityMode;
import alvelia.ui.command.Command;

import option.gad.client.alvelia.ui.gui.GdWindowContainer;
import option.gad.client.command.GdComHistory;
import option.gad.client.command.GdComSelector;
import option.gad.client.command.GdComViewControl;
import option.gad.client.command.GdCommandInfo;

import option.gad.ext.lixil.estsys.entity.GdToexBootInfo;
import option.gad.toex.client.command.GdComFile;
import option.gad.toex.client.gui.GdToexGuiCreator;

/**
 * 見積クライアントの起動クラスです。
 * 起動引数は NAME=VALUE 形式のアプリケーションパラメータです。
 * ツールバーのコマンドを並べ、メイン画面を組み立てます。
 */
public class GdToexMain {

	public static void main(String[] args) {
		MainApplication app = new MainApplication(args);
		GdToexStarter<GdToexBootInfo> starter = new GdToexStarter<GdToexBootInfo>();
		starter.getParameter(app);
		Frame frame = starter.createFrame();
		if (frame == null) {
			// アプレットモードのホストはありません
			return;
		}
		app.setParentFrame(frame);
		MainComponent mc = new MainComponent(app);
		// The list order is the toolbar order, since GdToexGuiCreator adds buttons in this order.
		List<Command> commands = new ArrayList<Command>();
		commands.add(command(new GdComFile(GdComFile.NEW), "新規", "新しい図面を作ります", "icon_new.gif"));
		commands.add(command(new GdComFile(GdComFile.OPEN), "開く", "図面のファイルを開きます", "icon_open.gif"));
		commands.add(command(new GdComFile(GdComFile.SAVE), "保存", "図面をファイルへ保存します", "icon_save.gif"));
		// false undoes and true redoes, matching the titles.
		commands.add(command(new GdComHistory(false), "元に戻す", "直前の操作を取り消します", "icon_undo.gif"));
		commands.add(command(new GdComHistory(true), "やり直し", "取り消した操作をやり直します", "icon_redo.gif"));
		commands.add(command(new GdComSelector(), "選択", "要素を選択し、制御点の移動や削除をします", "icon_select.gif"));
		commands.add(command(new ComDispGrid2(), "グリッド", "グリッドを表示します", "icon_grid.gif"));
		// These two get no command info; GdComViewControl supplies the scrollbars and zoom slider
		// that GdToexGuiCreator places.
		commands.add(new ComSetQualityMode());
		commands.add(new GdComViewControl());
		mc.createInterface(new GdToexGuiCreator(), new GdWindowContainer(), commands);
		// The view is reset and the interface updated only after the frame layout.
		starter.layout(frame, mc);
		mc.getActiveCanvas().resetView();
		mc.updateUserInterface();
	}

	/**
	 * Attaches title, description and icon name, and returns the same command so it can be added
	 * inline.
	 */
	private static Command command(Command command, String title, String description, String icon) {
		command.setCommandInfo(new GdCommandInfo(title, description, icon));
		return command;
	}
}
