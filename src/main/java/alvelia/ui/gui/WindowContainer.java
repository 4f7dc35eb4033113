/*
 * Area holding the canvas windows; MainComponent asks it for the active client to find the current
 * canvas.
 */
package alvelia.ui.gui;

import java.awt.Container;

/**
 * キャンバスのウィンドウを置く領域です。
 */
public interface WindowContainer {

	Container getContaner();

	void addChild(WindowSystemClient client);

	void removeAllChild();

	WindowSystemClient getActiveClient();
}
