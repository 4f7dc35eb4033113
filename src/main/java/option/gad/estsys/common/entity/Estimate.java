/*
 * One estimate detail line made of public fields with the m prefix. In a CSV read by
 * AbstractCsvDao, the header "code" maps to mCode through NameUtil. The Integer fields take null
 * for empty cells rather than failing. The amount is stored as given and is not computed from
 * quantity and price.
 */
package option.gad.estsys.common.entity;

import java.io.Serializable;

/**
 * 見積明細の1行です。製品コード、品名、数量、単価、金額を持ちます。
 */
public class Estimate implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 製品コード */
	public String mCode;

	/** 品名 */
	public String mName;

	/** 数量 */
	public Integer mQuantity;

	/** 単価 */
	public Integer mPrice;

	/** 金額 */
	public Integer mAmount;
}
