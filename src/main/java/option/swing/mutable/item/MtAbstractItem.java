/*
 * Display data for an item: a label, an image and message text.
 */
package option.swing.mutable.item;

import java.awt.Image;

public abstract class MtAbstractItem {
	public String name;

	public Image image;

	public String message;
}
