/*
 * A toolbar group: the caller's button panel in the center and an optional edge container on the
 * west, framed by the edge color showing through a one-pixel inset on the top, left and bottom.
 */
package option.misc.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

class Kinoki2ToolbarGrp extends Panel
{
	private Panel panel;
	private int width;

	public Kinoki2ToolbarGrp(Object edge, Panel panel, Color edgeColor, Color backColor, int width)
	{
		this(edge, panel, edgeColor, backColor, width, null, 0);
	}

	public Kinoki2ToolbarGrp(Object edge, Panel panel, Color edgeColor, Color backColor, int width, Object edge2, int side)
	{
		super();
		this.width = width;
		setBackground(edgeColor);
		setLayout(new BorderLayout());
		this.panel = panel;
		// The caller's panel takes the back color while the group itself shows the edge color.
		this.panel.setBackground(backColor);
		if (edge != null && edge instanceof Container)
			add((Container) edge, BorderLayout.WEST);
		add(this.panel, BorderLayout.CENTER);
	}

	public Insets getInsets()
	{
		Insets ins = super.getInsets();
		ins.left = 1;
		ins.right = 0;
		ins.bottom = 1;
		ins.top = 1;
		return ins;
	}

	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// A positive width fixes the preferred width; startGroup without a width passes -1, which
		// keeps the natural width.
		if (width > 0)
			dim.width = width;
		return dim;
	}

	public void addButton(Component c)
	{
		this.panel.add(c);
	}
}
