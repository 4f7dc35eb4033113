/*
 * A serializable named group of estimate rows whose total is the sum of the rows' amounts.
 */
package option.gad.toex.client.service.estimate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import option.gad.core.util.ObjectUtil;

/**
 * 見積予選クラス.
 *
 */
public class GdEstimateGroup implements Serializable {

	/** グループ名 */
	public String mGroupName;

	/** 見積明細のリスト */
	public ArrayList<GdEstimateRow> mRowList = new ArrayList<GdEstimateRow>();

	/**
	 * 明細の合計金額を返します.
	 */
	public int getTotalAmount() {
		int rv = 0;
		final Iterator<GdEstimateRow> iter = mRowList.iterator();
		while (iter.hasNext()) {
			final GdEstimateRow row = iter.next();
			// A row with a null mAmount throws NullPointerException; an empty list gives 0, and
			// the int sum wraps on overflow.
			rv += row.mAmount.intValue();
		}
		return rv;
	}

	@Override
	public String toString() {
		return ObjectUtil.toString(this);
	}
}
