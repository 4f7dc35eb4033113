package option.gad.toex.client.service.estimate;

import java.awt.Font;

import option.gad.estsys.common.entity.Estimate;

/**
 * 見積明細クラス.
 *
 */
public class GdEstimateRow extends Estimate {

	/** 明細に適用するフォント */
	public Font mFont;

	/**
	 * コンストラクタ.
	 */
	public GdEstimateRow() {}

	/**
	 * コンストラクタ.
	 *
	 * @param code
	 *            コード
	 * @param name
	 *            品名
	 * @param qty
	 *            数量
	 * @param price
	 *            単価
	 * @param amount
	 *            金額
	 */
	public GdEstimateRow(String code, String name, Integer qty, Integer price, Integer amount) {
		// The fields come from Estimate. A null value leaves that cell blank in the sheet.
		this.mCode = code;
		this.mName = name;
		this.mQuantity = qty;
		this.mPrice = price;
		this.mAmount = amount;
	}

	/**
	 * コンストラクタ. 個別のフォントを指定する場合
	 *
	 * @param code
	 * @param name
	 * @param qty
	 * @param price
	 * @param amount
	 * @param font
	 */
	public GdEstimateRow(String code, String name, Integer qty, Integer price, Integer amount, Font font) {
		this.mCode = code;
		this.mName = name;
		this.mQuantity = qty;
		this.mPrice = price;
		this.mAmount = amount;
		// A null font makes the sheet fall back to font 0 for the name.
		this.mFont = font;
	}
}
