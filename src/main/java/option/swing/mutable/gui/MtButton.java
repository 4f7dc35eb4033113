/*
 * Shows an item's name on a radio button inside a left-aligned panel.
 */
package option.swing.mutable.gui;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import option.swing.mutable.item.MtItem;

public class MtButton<VAL> extends MtAbstractButton<MtItem<VAL>>{

	public void initComponent(MtItem<VAL> item){
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Subclasses override createButton to change the button type, and isSelected then reads
		// that button.
		button = createButton(item);
		add(button);
	}

	protected AbstractButton createButton(MtItem<VAL>item){
		return new JRadioButton(item.name);
	}

	public void updateInterface(VAL obj){
	}
}
