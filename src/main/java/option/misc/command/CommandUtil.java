/*
 * Applies active and enabled states to command UI components and builds a button for an
 * ICommandInfo. GButton is handled through its own methods, and null components are ignored.
 */
package option.misc.command;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import jp.cynevex.richui.GButton;

import alvelia.ui.MainComponent;
import alvelia.ui.command.ICommandInfo;
import alvelia.ui.command.IconUtil;

public class CommandUtil
{
	/**
	 * コマンドのactiveを設定します。
	 * 
	 * @param active
	 */
	public static void setActiveUI(Component ui, boolean active)
	{
		if (ui == null)
		{
			return;
		}
		// The two checks are independent, so a component that is both a GButton and an
		// AbstractButton gets both calls.
		if (ui instanceof GButton)
		{
			((GButton) ui).setActive(active);
		}
		if (ui instanceof AbstractButton)
		{
			((AbstractButton) ui).setSelected(active);
		}
	}

	public static void setEnableComponent(Component ui, boolean enable)
	{
		if (ui == null)
		{
			return;
		}
		if (ui instanceof GButton)
		{
			// Repaints only when the enabled state actually changes.
			if (((GButton) ui).isEnabled1() != enable)
			{
				((GButton) ui).setEnabled1(enable);
				((GButton) ui).repaint();
			}
		}
		else
		{
			ui.setEnabled(enable);
		}
	}

	public static Component createButton(ICommandInfo command, ActionListener onPress)
	{
		// Title, description and icon file name come from the command, and the main component
		// instance is passed first.
		return IconUtil.createButton(MainComponent.getInstance(), command.getCommandTitle(), onPress, command.getCommandDiscriptio(), command.getCommandIconImageFileName(), null, null, null);
	}
}
