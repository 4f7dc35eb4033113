/*
 * Fills a JComboBox from the configured items and reports the value behind the selected entry.
 * initControl turns each item into a display object with createElement, stores the item/object
 * pairs in elements, installs a fresh model and selects the entry for configSelected. It also
 * disables the box when it holds fewer than two items. Selection lookups compare the stored
 * objects by identity, so the model must hold the same instances that elements keeps.
 */
package option.swing.mutable.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.MutableComboBoxModel;

import option.gad.core.util.Tuple;

public abstract class MtAbstractComboboxControl<ELM, EVAL, EITM> extends MtSelectableControl<JComboBox, Object, EVAL, EITM> {
	
	
	public MtAbstractComboboxControl(JComboBox comp) {
		super(comp);
	}


	@Override
	public void bindComponent(JComboBox comp) {
		super.bindComponent(comp);
		// bindComponent runs from the base constructor before initControl, so the listener is
		// already in place when the first model is set.
		registerListener();
	}

	
	protected void registerListener() {
		component.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (!isInvokeEvent) {
					return;
				}
				// Deselecting the old entry also raises an item event. Only the SELECTED event
				// goes on, so one change is reported once.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				fireChanged(MtAbstractComboboxControl.this.getSelectedValue());
				updateScreen();
			}
		});
	}
	
	
	public EVAL getSelectedValue() {
		Object item = component.getSelectedItem();
		for (Tuple<EITM, Object> element : elements) {
			if (element.value2 == item) {
				return getValue(element.value1);
			}
		}
		return null;
	}
	
	
	
	@Override
	public void initControl(JComboBox gui) {
		MutableComboBoxModel model = createModel();
		List<EITM> configItems = new ArrayList<>();
		configItems(configItems);
		
		elements = new ArrayList<>();
		Object element;
		for (EITM configItem : configItems) {
			element = createElement(configItem);
			model.addElement(element);
			elements.add(new Tuple<EITM, Object>(configItem, element));
		}
		
		gui.setModel(model);
		gui.setSelectedItem(getElement(configSelected()));
		
		updateEnabled(configItems);
	}


	// a combo box with fewer than two items offers no choice, so it is disabled
	private void updateEnabled(List<EITM> configItems) {
		setEnabled(configItems != null && configItems.size() > 1);
		component.setEnabled(isEnabled());
	}
	
	
	protected abstract Object createElement(EITM configItem);

	
	protected MutableComboBoxModel createModel() {
		return new DefaultComboBoxModel<>();
	}
	
	
	@Override
	protected void createControls(List<MtControl> listControl) {
		//do nothing
	}

}
