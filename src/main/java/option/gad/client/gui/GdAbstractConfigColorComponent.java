package option.gad.client.gui;

public abstract class GdAbstractConfigColorComponent<TYPE extends GdColorListModelRow, INFO> extends GdAbstractConfigItemComboBoxComponent<TYPE, INFO> {

	@Override
	protected GdJComboBox createItemComponent() {
		return new GdJComboBox(createItems());
	}
	
	protected GdColorListModel createItems() {
		// configTypes() must really return a GdColorListModelRow array, or this cast throws
		// ClassCastException.
		return new GdColorListModel((GdColorListModelRow[]) this.configTypes());
	}
}
