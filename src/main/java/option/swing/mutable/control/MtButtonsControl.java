/*
 * Button-group control whose items are MtItem entries carrying a name and a value. initElements
 * asks the MtButtons container for one component per item, labels it, records the pair and adds
 * its button to a new GdButtonGroup. On each refresh, updateElement enables each component
 * according to isAvailable and passes the value on to MtButton elements.
 */
package option.swing.mutable.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

import option.gad.client.gui.GdButtonGroup;
import option.gad.core.util.Tuple;
import option.swing.mutable.gui.MtButton;
import option.swing.mutable.gui.MtButtons;
import option.swing.mutable.item.MtItem;

public abstract class MtButtonsControl<EVAL> extends MtAbstractButtonsControl<MtButtons, JComponent, EVAL, MtItem<EVAL>> {

	public MtButtonsControl(MtButtons comp) {
		super(comp);
	}

	
	@Override
	protected void updateElement(JComponent comp, EVAL value) {
		// isAvailable returns true unless overridden, so by default every element stays enabled.
		comp.setEnabled(isAvailable(value));
		if (comp instanceof MtButton) {
			((MtButton)comp).updateInterface(value);
		}
	}
	
	
	protected boolean isAvailable(EVAL value) {
		return true;
	}


	@Override
	protected void initElements() {
		this.elements = new ArrayList<>();
		// Both are replaced on each call, so earlier pairs and group membership are discarded.
		this.buttonGroup = new GdButtonGroup<>();

		JComponent elm;
		final List<MtItem<EVAL>> configItems = new ArrayList<>();
		configItems(configItems);
		
		for (MtItem<EVAL> configItem : configItems) {
			elm = component.createElement(configItem);
			initElement(elm, configItem);
			elements.add(new Tuple<MtItem<EVAL>, JComponent>(configItem, elm));
			buttonGroup.add(getButton(elm));
		}
	}

	
	protected void initElement(JComponent elm, MtItem<EVAL> configItem) {
		if (elm instanceof MtButton) {
			((MtButton) elm).initComponent(configItem);
		}
		else if (elm instanceof JRadioButton) {
			((JRadioButton) elm).setText(configItem.name);
		}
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
