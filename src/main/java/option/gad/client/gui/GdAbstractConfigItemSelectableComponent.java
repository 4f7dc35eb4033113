package option.gad.client.gui;

/**
 * ComboBox等のアイテム選択型のコンポーネント
 */
public abstract class GdAbstractConfigItemSelectableComponent<TYPE  , INFO> extends GdAbstractConfigItemComponent<TYPE,INFO>{


	protected abstract TYPE[] configTypes();


	/**
	 * Every update goes to updateTypeSelection, which does nothing by default.
	 */
	@Override
	protected void updateComponents() {
		updateTypeSelection();
	}

	protected void updateTypeSelection() {
	}
}
