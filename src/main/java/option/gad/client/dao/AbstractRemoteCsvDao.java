/*
 * Loads CSV data for AbstractCsvDao from the application's file system rather than local disk. The
 * resource name plus ".csv" is looked up with searchNode, and its bytes are wrapped in an AbstFile
 * read stream and passed to mCsvBuilder. A missing resource throws a RuntimeException that names
 * it.
 */
package option.gad.client.dao;

import com.kt.io.AbstFile;

import java.io.InputStream;

import alvelia.ui.MainComponent;

import option.gad.core.dao.AbstractCsvDao;

public abstract class AbstractRemoteCsvDao<E> extends AbstractCsvDao<E> {

	protected AbstractRemoteCsvDao() {
		super();
	}

	protected void loadResource() {		
		String resName = mResourceName + ".csv";
		InputStream is = getResourceAsStream(resName);
		if (is == null) {
			throw new RuntimeException(resName + " not found.");
		}
		mCsv = mCsvBuilder.build(is, mHeadExist, true, configDefaultCharacterEncoding());
	}

	private InputStream getResourceAsStream(String path) {
		MainComponent mainComp = MainComponent.getInstance();
		byte[] result = mainComp.getApplication().getFileSystem().searchNode(null, path);
		if (result == null) {
			return null;
		}
		AbstFile abstFile = new AbstFile();
		abstFile.setData(result);
		abstFile.openReadFileFromBuffer();
		return abstFile.getReadInputStreamFromBuffer();
	}
	
}
