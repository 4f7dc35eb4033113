/*
 * Collects the inputs of an estimate PDF creation: product group, customer, remark lines, a
 * collection of sekisan data typed by T, and estimate groups. Every field starts as null. Each
 * setter stores the given reference for subclasses to read.
 */
package option.gad.toex.client.service.estimate;

import java.util.Collection;

import option.gad.client.pdf.GdAbstractPdfCreator;
import option.gad.ext.lixil.estsys.entity.Customer;

public abstract class GdAbstractEstimatePdfCreator<T extends GdSekisan> extends GdAbstractPdfCreator {

	/** 商品群 */
	protected String mProductGroupName = null;

	/** 顧客 */
	protected Customer mCustomer = null;

	/** 備考 */
	protected String[] mRemarks = null;

	/** 積算データ */
	protected Collection<T> mSekisans = null;

	/** 見積予選 */
	protected Collection<GdEstimateGroup> mEstimateGroups = null;

	public void setProductGroupName(String productGroupName) {
		this.mProductGroupName = productGroupName;
	}

	public void setCustomer(Customer customer) {
		this.mCustomer = customer;
	}

	public void setRemarks(String[] strs) {
		this.mRemarks = strs;
	}

	/**
	 * 積算データをセットします.
	 *
	 * @param sekisans
	 */
	public void setSekisans(Collection<T> sekisans) {
		this.mSekisans = sekisans;
	}

	public void setEstimateGroups(Collection<GdEstimateGroup> values) {
		this.mEstimateGroups = values;
	}

}
