package jp.cynevex.richui.table;

/**
 * 表で登録したキーが押されたことを受け取ります。
 *
 * @see Table#addKeyHandler(int, int, int, ITableKeyListener)
 */
public interface ITableKeyListener {

	/**
	 * 登録したキーが押されたときに呼ばれます。
	 *
	 * @param row 選択されている行のインデックス
	 * @param column 選択されている列のインデックス
	 */
	void keyPressed(int row, int column);
}
