/*
 * Minimal control whose initialization and refresh do nothing, for controls that need only the
 * tree linkage, the enabled flag and additional components.
 */
package option.swing.mutable.control;

import javax.swing.JComponent;

public abstract class MtBasicControl<CMP extends JComponent> extends MtAbstractControl<CMP> {
	
	public MtBasicControl() {
		super();
	}

	public MtBasicControl(CMP comp) {
		super(comp);
	}
	
	@Override
	public void initControl(CMP gui) {
	}
	

	@Override
	protected void updateIntereface(CMP gui) {
		//do nothing
	}
	
	
	@Override
	public boolean isEnabled() {
		return isEnabled;
	}
}
