/*
 * A marker interface with no methods, shared by the container classes.
 */
package option.swing.mutable.gui;

public interface MtContainer {}
