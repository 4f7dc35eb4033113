/*
 * Wraps a toolbar group's content panel in a BorderLayout, with an optional component on the west,
 * and uses the border color as its own background so that it shows as a thin frame through the
 * insets. doLayout hides the whole group when none of the content's non-Separator children is
 * visible. A positive fixed width overrides the preferred width.
 */
package jp.cynevex.kwtex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

class DefToolbarGrp extends Panel {

	private Panel       content;
	private int		fixedWidth;

	public DefToolbarGrp(Object west, Panel cent,
							Color borderColor,
							Color bgColor,
							int width) {
		this(west, cent, borderColor, bgColor, width, null, 0);
	}

	public DefToolbarGrp(Object west, Panel cent,
							Color borderColor,
							Color bgColor,
							int width,
                            Object borderType, int borderSize) {
		super();

        this.fixedWidth = width;

		setBackground(borderColor);
		setLayout(new BorderLayout());
        content = cent;
		content.setBackground(bgColor);

		// Only a Container is placed on the west side; null or any other object is silently
		// skipped.
		if (west instanceof Container) {
			add((Container)west, BorderLayout.WEST);
		}
		add(content, BorderLayout.CENTER);
	}

	/**
	 * Left, top and bottom are 1 and right is 0, so the border color shows as a one-pixel line on
	 * three sides of the content.
	 */
	public Insets getInsets() {
		Insets insets = super.getInsets();
		insets.left	= 1;
		insets.right	= 0;
		insets.bottom	= 1;
		insets.top	= 1;

		return insets;
	}

	public void doLayout() {
		Component[]	comps = content.getComponents();
		int visibleCount = 0;
		for (int i = 0; i < comps.length; i++) {
			// Separators are not counted, so content holding two separators and one hidden button
			// gives 0 and hides the group.
			if (!(comps[i] instanceof Separator)) {
				if (comps[i].isVisible())
					visibleCount++;
			}
		}

		if (visibleCount == 0)
			setVisible(false);
		else
			setVisible(true);

		super.doLayout();
	}

	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		// A width of -1 or 0 keeps the layout's width; the height always comes from the layout.
		if (fixedWidth > 0) {
			dim.width = fixedWidth;
		}

		return dim;
	}

	public void addButton(Component c) {
		content.add(c);
	}
}
