package jp.cynevex.kwt;

/**
 * コンテキストメニューの項目です。
 */
public interface IContextMenu {

	/**
	 * 項目の動作を実行します。
	 */
	void performAction();
}
