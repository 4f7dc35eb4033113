/*
 * Base for a tree of controls, each bound to one Swing component. The component constructor binds
 * it, then runs initControl and a first refresh with isInvokeEvent false, so listeners ignore
 * changes made while the component is filled. updateScreen climbs to the root through parent. The
 * root's updateAllIntereface refreshes itself, sets enabled on its component and additional
 * components, then recurses into the children added through register.
 */
package option.swing.mutable.control;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import option.gad.core.inject.GdInjector;

public abstract class MtAbstractControl<CMP extends JComponent> implements MtControl {

	protected MtControl parent;
	protected List<MtControl> children = new ArrayList<>();
	protected CMP component;
	protected List<JComponent> additionalComponents = new ArrayList<>();
	protected boolean isEnabled = true;
	protected boolean isInvokeEvent = true;
	
	
	public MtAbstractControl() {
		GdInjector.getInstance().inject(this);
	}
	
	
	public MtAbstractControl(CMP comp) {
		this();
		bindComponent(comp);
		// Subclasses may add listeners in bindComponent; clearing the flag here keeps
		// initControl's changes from firing them.
		isInvokeEvent = false;
		initControl(comp);
		refreshWithoutEvents();
	}

	
	public void bindComponent(CMP comp) {
		this.component = comp;
	}
	
	
	public void bindAdditionalComponent(JComponent comp) {
		additionalComponents.add(comp);
	}
	
	
	protected abstract void initControl(CMP gui);
	

	@Override
	public void updateScreen() {
		if (parent == null) {
			updateAllIntereface();
		}
		else {
			parent.updateScreen();
		}
	}
	
	
	public void updateAllIntereface() {
		refreshWithoutEvents();
		component.setEnabled(isEnabled());
		updateAdditiomalIntereface();
		
		for (MtControl control : children) {
			control.updateAllIntereface();
		}
	}


	// updates the component while change events are suppressed
	private void refreshWithoutEvents() {
		isInvokeEvent = false;
		updateIntereface(component);
		isInvokeEvent = true;
	}
	
	
	protected abstract void updateIntereface(CMP gui);

	
	protected void updateAdditiomalIntereface() {
		boolean isEnabled = isEnabled();
		for (JComponent additionalComponent : additionalComponents) {
			additionalComponent.setEnabled(isEnabled);
		}
	}
	
	
	public boolean isEnabled() {
		return isEnabled;
	}
	
	
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	
	
	/**
	 * Setting the child's parent makes the child's updateScreen reach this control and refresh the
	 * whole tree.
	 */
	public void register(MtControl control) {
		children.add(control);
		control.setParent(this);
	}
	
	
	public void setParent(MtControl control) {
		parent = control;
	}
	
	
	protected String formatFloat(float value) {
		String str = Float.toString(value);
		// Removes only a trailing dot followed by zeros: 3.0f gives "3", while 3.25f stays "3.25".
		str = Pattern.compile("\\.0*$").matcher(str).replaceFirst("");
		return str;
	}

}
