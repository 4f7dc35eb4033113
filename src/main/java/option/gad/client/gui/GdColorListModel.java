/*
 * Combo box model over an ArrayList of color rows that keeps the chosen row in its own field
 * rather than as a list index; setSelectedItem does not check membership, so a row outside the
 * list is accepted.
 */
package option.gad.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class GdColorListModel extends AbstractListModel implements ComboBoxModel {

	protected ArrayList<GdColorListModelRow> colorList = new ArrayList<>();
	protected GdColorListModelRow mSelectedRow;

	public GdColorListModel() {

	}
	public GdColorListModel(GdColorListModelRow[] pRows) {
		// Arrays.asList gives a List, so this goes straight to the List constructor, which copies
		// the rows into colorList.
		this(Arrays.asList(pRows));
	}
	public GdColorListModel(Collection<GdColorListModelRow> pList) {
		this(new ArrayList<>(pList));
	}
	public GdColorListModel(List<GdColorListModelRow> pList) {
		colorList.clear();
		colorList.addAll(pList);
	}

	@Override
	public Object getElementAt(int index) {
		return colorList.get(index);
	}

	public void add(GdColorListModelRow row){
		// add and addAll change the list without firing list events.
		colorList.add(row);
	}
	public void addAll(Collection<GdColorListModelRow> rows){
		colorList.addAll(rows);
	}
	@Override
	public int getSize() {
		return colorList.size();
	}

	@Override
	public Object getSelectedItem() {
		if(mSelectedRow == null && getSize() > 0) {
			// With no selection this reports the first row, and an empty list reports none.
			return getElementAt(0);
		}
		return mSelectedRow;
	}

	@Override
	public void setSelectedItem(Object pItem) {
		// Null is ignored, so the selection cannot be cleared through this method.
		if(pItem == null) {
			return;
		}
		mSelectedRow = (GdColorListModelRow)pItem;
		// 選択の変更をコンボボックスへ通知する
		fireContentsChanged(this, -1, -1);
	}
}
