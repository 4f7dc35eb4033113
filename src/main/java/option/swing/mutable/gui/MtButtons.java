/*
 * Builds one unlabeled radio button for each item; the item's fields are not used.
 */
package option.swing.mutable.gui;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

import option.swing.mutable.item.MtAbstractItem;

public class MtButtons extends MtAbstractButtons<JComponent> {

	@Override
	public JComponent createElement(MtAbstractItem item) {
		return new JRadioButton();
	}

}
