/*
 * A list container whose subclasses create elements without any item input.
 */
package option.swing.mutable.gui;

import javax.swing.JComponent;

public abstract class MtListContainer extends MtAbstractListContainer<JComponent>{

	public MtListContainer(){
	}

	public abstract JComponent createElement();
}
