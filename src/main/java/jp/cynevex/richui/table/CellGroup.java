package jp.cynevex.richui.table;

/**
 * 表の1行分のセルです。行の種別と識別子を持ちます。
 */
public class CellGroup {

	/** セルの値 */
	String[] mValues;

	/** 行の種別 */
	int mType;

	/** 行の識別子 */
	int mIdentify = 0;

	/** 行が編集できるかどうか */
	boolean mEditable = true;

	/**
	 * @param values セルの値
	 * @param type 行の種別
	 */
	CellGroup(String[] values, int type) {
		mValues = values;
		mType = type;
	}

	/**
	 * 行の種別を返します。
	 *
	 * @return 行の種別
	 */
	public int getType() {
		return mType;
	}

	/**
	 * 行の識別子を返します。
	 *
	 * @return 行の識別子
	 */
	public int getIdentify() {
		return mIdentify;
	}
}
