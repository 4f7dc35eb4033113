/*
 * A combo box marked as a container that can create a new, empty mutable model.
 */
package option.swing.mutable.gui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.MutableComboBoxModel;

public abstract class MtComboBox<E> extends JComboBox implements MtContainer{

	public MutableComboBoxModel createModel(){
		return new DefaultComboBoxModel<>();
	}
}
