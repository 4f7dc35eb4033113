/*
 * Builds an item from a name, an image and a value, leaving message unset.
 */
package option.swing.mutable.item;

import java.awt.Image;

public class MtItemFactory{

	public <T>MtItem<T> create(String name,Image icon,T value){
		MtItem<T> item = new MtItem<>();
		item.name = name;
		item.image = icon;
		item.value = value;
		return item;
	}
}
