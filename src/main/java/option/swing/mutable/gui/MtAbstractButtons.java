/*
 * Adds to the list container a factory method that builds one component per item.
 */
package option.swing.mutable.gui;

import javax.swing.JComponent;

import option.swing.mutable.item.MtAbstractItem;

public abstract class MtAbstractButtons<CMP extends JComponent> extends
		MtAbstractListContainer<CMP> {

	public abstract CMP createElement(MtAbstractItem item);
}
