/*
 * A panel holding one Swing button, which subclasses build from an item.
 */
package option.swing.mutable.gui;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public abstract class MtAbstractButton<ITM> extends JPanel {
	public AbstractButton button;

	protected abstract void initComponent(ITM item);

	public AbstractButton getButton(){
		return button;
	}

	public boolean isSelected(){
		// Reports unselected until initComponent has assigned the button.
		if(getButton() == null) return false;
		return getButton().isSelected();
	}
}
