/*
 * Puts a titled border carrying the title on the given panel and returns that same panel, ignoring
 * the dimension.
 */
package option.gad.client.gui;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class GdBorderTitleProcessor extends GdTitleProcessor{

	@Override
	public JPanel process(JPanel pPanel, String pTitle, Dimension pDimension) {
		pPanel.setBorder(new TitledBorder(pTitle));
		return pPanel;
	}

}
