/*
 * Declares an empty interface that adds no members to its implementers.
 */
package option.gad.client.alvelia.ui.gui;

public interface GdWindowModeType {

}
