/*
 * A Command that keeps the Canvas2D last passed to setCurrentCanvas in mCanvas for subclasses.
 */
package option.misc.command;

import alvelia.ui.Canvas2D;
import alvelia.ui.command.Command;

public class MultiCanvasCommand extends Command
{
	/**
	 * Canvas2D
	 */
	protected Canvas2D mCanvas;
	
	public void setCurrentCanvas(Canvas2D canvas)
	{
		mCanvas=canvas;
	}
}
