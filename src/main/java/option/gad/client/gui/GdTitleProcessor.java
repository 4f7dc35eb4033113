/*
 * Base for wrapping a target panel with a title; the two-argument form passes a null label size.
 */
package option.gad.client.gui;

import java.awt.Dimension;

import javax.swing.JPanel;

public abstract class GdTitleProcessor {

	public JPanel process(JPanel targetPanel, String title) {
		return process(targetPanel, title, null);
	}

	public abstract JPanel process(JPanel targetPanel, String title, Dimension labelSize);

}
