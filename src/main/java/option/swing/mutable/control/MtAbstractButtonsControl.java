/*
 * Builds a group of buttons from the configured items, keeps one of them selected and reports
 * which item's value the user picked. initControl lets the subclass fill elements and buttonGroup,
 * attaches an action listener to each button, then lays the buttons out. updateIntereface pushes
 * each item's value into its element and reselects the button for configSelected. A click calls
 * fireChanged and then updateScreen, which refreshes the whole control tree from its root.
 */
package option.swing.mutable.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import option.gad.client.gui.GdButtonGroup;
import option.gad.core.util.Tuple;
import option.swing.mutable.gui.MtAbstractButtons;
import option.swing.mutable.gui.MtButton;

public abstract class MtAbstractButtonsControl<CMP extends MtAbstractButtons<ELM>, ELM extends JComponent, EVAL, EITM>
																	extends MtSelectableControl<CMP, ELM, EVAL, EITM> {
	
	protected GdButtonGroup<AbstractButton> buttonGroup;
	
	public MtAbstractButtonsControl(CMP comp) {
		super(comp);
	}


	@Override
	protected void initControl(CMP gui) {
		initElements();
		for (Tuple<EITM, ELM> element : elements) {
			registerListener(getButton(element.value2), element.value1);
		}
		gui.layoutElements(new ArrayList<JComponent>(elementComponents()));
	}
	
	
	protected void registerListener(AbstractButton button, final EITM item) {
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// isInvokeEvent is false during construction and while refreshWithoutEvents runs,
				// so action events raised then are dropped.
				if (!isInvokeEvent) {
					return;
				}

				fireChanged(getValue(item));
				updateScreen();
			}
		});
	}

	@Override
	protected void updateIntereface(CMP gui) {
		for (Tuple<EITM, ELM> element : elements) {
			updateElement(element.value2, getValue(element.value1));
		}
		
		ELM selectedElm = getElement(configSelected());
		buttonGroup.setSelected(getButton(selectedElm), true);
	}
	
	
	/**
	 * A MtButton wraps its button, a JRadioButton is its own button, and any other component
	 * yields null.
	 */
	protected AbstractButton getButton(JComponent comp) {
		if (comp instanceof MtButton) {
			return ((MtButton)comp).getButton();
		}
		else if (comp instanceof JRadioButton) {
			return (JRadioButton) comp;
		}
		return null;
	}

	
	private List<ELM> elementComponents() {
		List<ELM> components = new ArrayList<>();
		for (Tuple<EITM, ELM> element : elements) {
			components.add(element.value2);
		}
		return components;
	}
	
	
	protected abstract void initElements();
	
	protected abstract void updateElement(ELM element, EVAL value);
	
	@Override
	protected void createControls(List<MtControl> listControl) {
		//do nothing		
	}
	

	/**
	 * Compares the group's selected button by identity with each element's button, and returns
	 * null when nothing is selected or no element matches.
	 */
	public EVAL getSelectedValue() {
		AbstractButton btn = buttonGroup.getSelectedButton();
		for (Tuple<EITM, ELM> element : elements) {
			if (btn == getButton(element.value2)) {
				return getValue(element.value1);
			}
		}
		return null;
	}

}
