package jp.cynevex.kwtex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Panel;

import javax.swing.JToolBar;

public class DefToolbar extends JToolBar {


	private DefToolbarGrp group = null;

	public DefToolbar(Color color) {
		super();
		setBackground(color);
		setRollover(true);
		setFloatable(false);
	}

	public void startGroup(Object  west,
				Panel comp,
				boolean smallMargin,
				Color borderColor,
				Color bgColor)
	{
		// A width of -1 leaves the group at its natural preferred width.
		group = new DefToolbarGrp(west, comp, borderColor, bgColor, -1);
	}

	public void startGroup(Object  west,
				Panel comp,
				boolean smallMargin,
				Color borderColor,
				Color bgColor,
				int width)
	{
		group = new DefToolbarGrp(west, comp, borderColor, bgColor, width);
	}

	/**
	 * While a group is open the component goes into the group's content; otherwise straight onto
	 * the toolbar.
	 */
	public void addButton(Component comp) {
		if (group != null) {
			group.addButton(comp);
		} else {
			add(comp);
		}
	}

	/**
	 * Puts the current group on the toolbar and ends it; later buttons see no open group.
	 */
	public void registGroup() {
		add(group);
		group = null;
	}
}
