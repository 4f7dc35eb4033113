/*
 * Binds a JCheckBox to a boolean setting. Each refresh copies configSelected into the box with
 * events suppressed, and each user toggle passes the new state to fireChanged.
 */
package option.swing.mutable.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public abstract class MtCheckControl extends MtAbstractControl<JCheckBox> {
	public MtCheckControl(JCheckBox comp) {
		super(comp);
	}
	

	@Override
	public void bindComponent(JCheckBox comp) {
		super.bindComponent(comp);
		registerListener();
	}


	protected void registerListener() {
		component.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (!isInvokeEvent) {
					return;
				}

				// Unlike the button and combo box controls, no updateScreen follows, so other
				// controls are not refreshed after a toggle.
				MtCheckControl.this.fireChanged(component.isSelected());
			}
		});
	}

	
	protected abstract void fireChanged(boolean isSelected);

	
	@Override
	protected void initControl(JCheckBox gui) {
		//do nothing
	}

	
	@Override
	public boolean isEnabled() {
		// Always true, so updateAllIntereface enables the box whatever value setEnabled was given.
		return true;
	}
	
	
	@Override
	protected void updateIntereface(JCheckBox gui) {
		gui.setSelected(configSelected());
	}
	
	
	protected abstract boolean configSelected();
	
	
	public boolean isSelected() {
		return component.isSelected();
	}
}
