/*
 * Remarks of an estimate as separate lines. mRemarks starts as an empty array, so it is not null
 * by default.
 */
package option.gad.ext.lixil.estsys.entity;

import java.io.Serializable;

/**
 * 見積書の備考です。
 */
public class GdRemark implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 備考の行 */
	public String[] mRemarks = new String[0];
}
