/*
 * Specialises the combo item so that it uses a colour combo box filled with the colour rows from
 * configTypes.
 */
package option.gad.client.gui;

public abstract class GdAbstractConfigColorComponent<TYPE extends GdColorListModelRow, INFO> extends GdAbstractConfigItemComboBoxComponent<TYPE, INFO> {

	@Override
	protected GdJComboBox createItemComponent() {
		return new GdJColorListComboBox(createItems());
	}
	
	/**
	 * 色リストは追加削除できないモデルなので、新しいモデルに差し替える
	 */
	@Override
	protected void updateItems() {
		mTypeComboBox.setModel(createItems());
	}
	
	protected GdColorListModel createItems() {
		// The cast requires configTypes to return an array created as GdColorListModelRow[]; a
		// plain Object[] would fail here.
		return new GdColorListModel((GdColorListModelRow[]) this.configTypes());
	}
}
