/*
 * A config item that shows a single check box whose text, initial state and enabled flag come from
 * subclass hooks, and that reports the box state as a Boolean through typeChanged.
 */
package option.gad.client.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class GdAbstractConfigItemCheckBoxComponent<INFO> extends GdAbstractConfigItemComponent<Boolean, INFO> {
	
	protected JCheckBox mCheckBox;
	
	@Override
	protected JPanel createMainComponent() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		
		{
			// Check
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.weightx = 100;
			constraints.gridx = 0;
			
			mCheckBox = new JCheckBox();
			mCheckBox.setText(configText());
			mCheckBox.setSelected(this.configDefaultType());
			mCheckBox.setEnabled(configDefaultEnable());
			// A ChangeListener fires on every button-model change, such as rollover and press, not
			// only on selection, so typeChanged can receive the same value several times.
			mCheckBox.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent changeEvent) {
					typeChanged(mCheckBox.isSelected());
				}
			});
			panel.add(mCheckBox, constraints);
		}
		
		// Starts at the default so that a value is held before the user touches the box.
		mSelectedType = this.configDefaultType();
		
		return panel;
	}
	
	protected abstract String configText();
	protected boolean configDefaultEnable() {
		return true;
	}
	
	@Override
	protected void updateComponents() {
		// When the default differs from the current state, setSelected fires the change listener,
		// so typeChanged also receives the default.
		this.mCheckBox.setSelected(this.configDefaultType());
	}
}
