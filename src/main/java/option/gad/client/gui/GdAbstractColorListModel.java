/*
 * Serves as the base combo-box model for colour rows, backed by an ArrayList. Selection handling
 * is left to subclasses, because the ComboBoxModel selected-item methods are not implemented here.
 */
package option.gad.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * 色選択用のコンボボックス
 * 
 */
public abstract class GdAbstractColorListModel extends AbstractListModel implements ComboBoxModel {

	protected List<GdColorListModelRow> colorList = new ArrayList<GdColorListModelRow>();
	
	public GdAbstractColorListModel() {
		
	}
	
	/**
	 * Copies the given rows into this model's own list; the collection passed in is not kept.
	 */
	public GdAbstractColorListModel(Collection<GdColorListModelRow> nornalSuppliers) {
		this.colorList.clear();
		this.colorList.addAll(nornalSuppliers);
	}
	
	/**
	 * An index outside 0..getSize()-1 throws from ArrayList.get.
	 */
	public Object getElementAt(int index) {
		return colorList.get(index);
	}
	
	public void add(GdColorListModelRow params) {
		this.colorList.add(params);
	}
	
	public void addAll(Collection<GdColorListModelRow> params) {
		this.colorList.addAll(params);
	}
	
	public int getSize() {
		return colorList.size();
	}
}
