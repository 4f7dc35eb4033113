/*
 * Contract that links controls into a tree which refreshes from its root.
 */
package option.swing.mutable.control;

public interface MtControl {
	
	void updateAllIntereface();
	
	void setParent(MtControl control);

	void updateScreen();
}
