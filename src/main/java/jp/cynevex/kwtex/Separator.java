/*
 * Panel that paints a raised 3D bar, 3 px wide, in its foreground color, with a 2 px gap above and
 * below. A width or height of zero or more replaces the preferred size.
 */
package jp.cynevex.kwtex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

public class Separator extends Panel {
	private int prefWidth = -1;
	private int prefHeight = -1;

	public Separator(Color fore, Color back, int w, int h) {
		super();
		setBackground(back);
		setForeground(fore);
		prefWidth = w;
		prefHeight = h;
	}

	/**
	 * Calling paint directly skips the usual background clear before repainting.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	public void paint(Graphics g) {
		Dimension dim = getSize();
		g.setColor(getForeground());
		// For a 10×20 panel the bar starts at x 3 and y 2 and is 16 px tall.
		g.fill3DRect((dim.width / 2) - 2, 2, 3, dim.height - 4, true);
	}

	public Dimension getPreferredSize() {

		Dimension d = super.getPreferredSize();
		if (prefWidth >= 0) {
			d.width = prefWidth;
		}
		if (prefHeight >= 0) {
			d.height = prefHeight;
		}

		return d;
	}
}
