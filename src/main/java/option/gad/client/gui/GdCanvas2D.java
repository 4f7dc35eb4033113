/*
 * Canvas2D subclass that exposes the inherited null command and graphics object and passes the
 * quality flag to that graphics object.
 */
package option.gad.client.gui;

import jp.cynevex.kwt.KRichGraphics;

import alvelia.ui.Canvas2D;
import alvelia.ui.command.Command;

public class GdCanvas2D extends Canvas2D{

	public Command getNullCommand() {
		return mNullCommand;
	}
	public KRichGraphics getAbstCanvas() {
		return mAbstCanvas;
	}
	public void setQuality(boolean pFlag) {
		mAbstCanvas.setQuality(pFlag);
	}
	public boolean isQuality() {
		return mAbstCanvas.getQuality();
	}
}
