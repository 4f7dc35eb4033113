/*
 * Holds one parsed CSV, made of an optional header row and a list of data rows, each row being a
 * string array.
 */
package option.gad.core.dao;

import java.util.List;

/**
 * 読み込んだCSVです。ヘッダ行とデータ行を保持します。
 */
public class Csv {

	private final String[] mHeader;

	private final List<String[]> mRows;

	/**
	 * @param header ヘッダ行(無いときはnull)
	 * @param rows データ行
	 */
	public Csv(String[] header, List<String[]> rows) {
		// The array and list are stored by reference, so later changes to them show through the
		// getters.
		mHeader = header;
		mRows = rows;
	}

	/**
	 * ヘッダ行を返します。無いときはnullです。
	 */
	public String[] getHeader() {
		return mHeader;
	}

	/**
	 * データ行を返します。
	 */
	public List<String[]> getRows() {
		return mRows;
	}
}
