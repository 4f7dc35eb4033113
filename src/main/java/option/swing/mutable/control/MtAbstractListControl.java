/*
 * Adds a second list of controls, listControl, which is refreshed right after the control's own
 * children whenever updateAllIntereface runs.
 */
package option.swing.mutable.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public abstract class MtAbstractListControl<CMP extends JComponent> extends MtAbstractControl<CMP> {
	
	// MtListControl fills it from the base constructor, before this initializer runs.
	protected List<MtControl> listControl = (this.listControl != null) ? this.listControl : new ArrayList<>();
	
	public MtAbstractListControl() {
		super();
	}
	
	
	public MtAbstractListControl(CMP comp) {
		super(comp);
	}
	
	
	/**
	 * Subclasses add controls to the given list; MtListControl calls this from initControl and
	 * binds each added control to a new component.
	 */
	protected abstract void createControls(List<MtControl> listControl);

	
	@Override
	public void updateAllIntereface() {
		super.updateAllIntereface();
		updateListControls();
	}


	private void updateListControls() {
		for (MtControl control : listControl) {
			control.updateAllIntereface();
		}
	}
}
