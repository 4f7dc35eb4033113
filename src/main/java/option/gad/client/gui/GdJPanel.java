/*
 * Enabling or disabling the panel applies the same state to every component
 * SwingUtil.collectComponents returns. The panel itself is skipped, since it would otherwise call
 * this method again without end.
 */
package option.gad.client.gui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import option.gad.client.util.SwingUtil;

public class GdJPanel extends JPanel {

	public GdJPanel() {
		super();
	}

	public GdJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public GdJPanel(LayoutManager layout) {
		super(layout);
	}

	public GdJPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		for (Component component : SwingUtil.collectComponents(this)) {
			if (component == this) {
				continue;
			}
			component.setEnabled(enabled);
		}
	}
}
