/*
 * Container control whose sub-controls come from createControls. Each is bound to a component that
 * the MtListContainer creates, and the components are then laid out together.
 */
package option.swing.mutable.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import option.swing.mutable.gui.MtListContainer;

public abstract class MtListControl extends MtAbstractListControl<MtListContainer> {
	
	public MtListControl(MtListContainer comp) {
		super(comp);
	}


	@Override
	protected void initControl(MtListContainer gui) {
		listControl = new ArrayList<>();
		createControls(listControl);
		List<JComponent> components = new ArrayList<>();
		JComponent comp;
		for (MtControl control : listControl) {
			// Every listed control must extend MtAbstractControl for the cast on the next line;
			// each one gets a new component from the container.
			comp = gui.createElement();
			((MtAbstractControl)control).bindComponent(comp);
			components.add(comp);
		}
		
		gui.layoutElements(components);
	}
	

	@Override
	protected void updateIntereface(MtListContainer gui) {
		//do nothing
	}


	@Override
	public boolean isEnabled() {
		return isEnabled;
	}
}
