/*
 * Fills in IconPanel's hooks for a warning icon: yellow background, black full-width exclamation
 * mark.
 */
package option.gui;

import java.awt.Color;

class WarningIconPanel extends IconPanel
{
	protected Color getIconBackgroundColor()
	{
		return Color.YELLOW;
	}

	protected String getSymbol()
	{
		return "！";
	}

	protected Color getSymbolColor()
	{
		return Color.BLACK;
	}
}
