/*
 * A window placed in a WindowContainer, exposing the AWT component that shows it.
 */
package alvelia.ui.gui;

import java.awt.Component;

/**
 * ウィンドウコンテナに置かれるウィンドウです。
 */
public interface WindowSystemClient {

	Component getComponent();
}
