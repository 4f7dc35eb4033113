package option.gad.toex.client.startup;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;

import option.gad.client.alvelia.ui.gui.GdWindowContainer;

import option.gad.ext.lixil.estsys.entity.GdToexBootInfo;
import option.gad.toex.client.gui.GdToexGuiCreator;

/**
 * 見積クライアントの起動クラスです。
 * 起動引数は NAME=VALUE 形式のアプリケーションパラメータです。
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
		List<Command> commands = new ArrayList<Command>();
		mc.createInterface(new GdToexGuiCreator(), new GdWindowContainer(), commands);
		starter.layout(frame, mc);
	}
}
