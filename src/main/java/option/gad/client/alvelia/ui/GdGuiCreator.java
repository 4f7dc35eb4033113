/*
 * Abstract GUI builder: subclasses implement the list-based createInterface, and a deprecated
 * Vector2 overload forwards to it.
 */
package option.gad.client.alvelia.ui;

import com.kt.util.Vector2;

import java.util.List;

import alvelia.ui.GuiCreator;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

public abstract class GdGuiCreator extends GuiCreator {

	public abstract void createInterface(MainComponent mainComp,
			WindowContainer wc, List<Command> cList, String snc);

	/**
	 * Vector2 を受け取る旧形式の呼び出しを List 版へ委譲します。
	 */
	@Deprecated
	public void createInterface(MainComponent mainComp,
			WindowContainer wc, Vector2 cList, String snc) {
		// The cast fails at runtime unless the Vector2 object is also a List, and the element type
		// is not checked.
		createInterface(mainComp, wc, (List<Command>) cList, snc);
	}

}
