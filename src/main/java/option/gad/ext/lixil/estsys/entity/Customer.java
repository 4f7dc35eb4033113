/*
 * Customer data for an estimate, stored in the data file under the section name "CUSTOMER". Each
 * field is a String, dates included, so values are kept exactly as read without conversion. A
 * header-based CSV or map must spell the column names as the fields stand, for example
 * etChargeParson for mEtChargeParson.
 */
package option.gad.ext.lixil.estsys.entity;

import java.io.Serializable;

import option.gad.core.entity.GdEntity;

/**
 * 見積書の顧客情報です。Cmはお客様側、Etは見積側です。
 */
@GdEntity(sectionName = "CUSTOMER")
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 見積番号 */
	public String mEstimateNo;

	/** お客様・会社名(邸名) */
	public String mCmCompany;

	/** 敬称(御中、様邸) */
	public String mCmCompanySuffix;

	/** お客様・担当者名 */
	public String mCmChargePerson;

	/** 作成日 */
	public String mCreateDate;

	/** 工事名 */
	public String mSubject;

	/** 工事場所 */
	public String mSubjectPlace;

	/** 見積期限 */
	public String mDueEstimateDate;

	/** 支払条件 */
	public String mPaymentCondition;

	/** 納期 */
	public String mDueDate;

	/** 受渡場所 */
	public String mDeliveryPlace;

	/** 見積側・会社名 */
	public String mEtCompany;

	/** 見積側・営業所名 */
	public String mEtBranch;

	/** 見積側・部課名 */
	public String mEtDepartment;

	/** 見積側・担当者名 */
	public String mEtChargeParson;

	/** 見積側・郵便番号 */
	public String mEtPostCode;

	/** 見積側・住所 */
	public String mEtAddress;

	/** 見積側・電話番号 */
	public String mEtTel;

	/** 見積側・FAX番号 */
	public String mEtFax;
}
