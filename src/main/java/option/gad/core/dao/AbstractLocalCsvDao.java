/*
 * Loads the CSV for AbstractCsvDao from a local file given through setInput, which must be called
 * before findAll. The stream is opened, parsed and closed within loadResource.
 */
package option.gad.core.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import option.gad.core.io.FileIOUtil;

/**
 * ローカルのCSVファイルを読み込むDaoの基底クラスです。
 */
public abstract class AbstractLocalCsvDao<E> extends AbstractCsvDao<E> {

	/** 入力ファイル */
	protected File mFile = null;

	protected AbstractLocalCsvDao() {
		super();
	}

	/**
	 * 入力ファイルを設定します。
	 *
	 * @param file CSVファイル
	 */
	public void setInput(File file) {
		// If this is never set, new FileInputStream(null) throws NullPointerException, not the
		// not-found error.
		mFile = file;
	}

	/**
	 * 入力ファイルを読み込みます。ファイルが無いときは例外になります。
	 */
	protected void loadResource() {
		InputStream in = null;
		try {
			in = new FileInputStream(mFile);
			// Blank lines are always skipped here, and whether the first line is a header comes
			// from mHeadExist.
			mCsv = mCsvBuilder.build(in, mHeadExist, true, configDefaultCharacterEncoding());
		} catch (FileNotFoundException e) {
			throw new RuntimeException(mFile.getName() + " not found.", e);
		} finally {
			// The stream is closed in finally, so it is released even when parsing throws.
			FileIOUtil.close(in);
		}
	}
}
