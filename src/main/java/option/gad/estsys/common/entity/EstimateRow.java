package option.gad.estsys.common.entity;

import java.io.Serializable;

/**
 * 見積書の明細行です。明細の識別子と分類を持ちます。
 * 行の識別には {@link Object#hashCode()} を用います。
 */
public class EstimateRow implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 明細ID */
	public String mId;

	/** 明細サブID */
	public String mSubId;

	/** 分類コード */
	public String mCategoryCode;

	/** 分類名 */
	public String mCategoryName;

	/** 製品コード */
	public String mCode;

	/** 品名 */
	public String mName;

	/** 単価 */
	public Integer mPrice;

	/** 数量 */
	public Integer mQuantity;
}
