/*
 * An item carrying a typed value; the no-argument constructor leaves every field null.
 */
package option.swing.mutable.item;

public class MtItem<VAL> extends MtAbstractItem{
	public VAL value;

	public MtItem(){
	}

	public MtItem(String name,VAL value){
		this.name = name;
		this.value = value;
	}
}
