/*
 * Combo box over MtItem entries that shows each item's name and yields its value.
 */
package option.swing.mutable.control;

import javax.swing.JComboBox;
import javax.swing.MutableComboBoxModel;

import option.gad.core.util.Tuple;
import option.swing.mutable.item.MtItem;

public abstract class MtComboboxControl<EVAL> extends MtAbstractComboboxControl<EVAL, EVAL, MtItem<EVAL>> {
	
	public MtComboboxControl(JComboBox comp) {
		super(comp);
	}

	
	@Override
	protected Object createElement(MtItem<EVAL> configItem) {
		return configItem.name;
	}
	
	
	@Override
	protected void updateIntereface(JComboBox gui) {
		// Rebuilds the model on every refresh, leaving out items whose value isAvailable rejects.
		// The name objects come from elements, which keeps the identity lookup in getSelectedValue
		// valid.
		MutableComboBoxModel model = createModel();
		for (Tuple<MtItem<EVAL>, Object> element : this.elements) {
			if (isAvailable(getValue(element.value1))) {
				model.addElement(element.value2);
			}
		}
		gui.setModel(model);
		gui.setSelectedItem(getElement(configSelected()));
	}
	
	
	protected boolean isAvailable(EVAL value) {
		return true;
	}

	@Override
	protected EVAL getValue(MtItem<EVAL> item) {
		return item.value;
	}
	
	
	@Override
	public boolean isEnabled() {
		return isEnabled;
	}
}
