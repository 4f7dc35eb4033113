/*
 * Section-format DAO whose data comes from the application's file system. The resource name
 * defaults to the entity's section name, and loadResource fetches that name plus ".dat", throwing
 * a RuntimeException that names it when it is absent.
 */
package option.gad.client.dao;

import com.kt.io.AbstFile;

import java.io.InputStream;

import alvelia.ui.MainComponent;

public abstract class AbstractRemoteCynevexFormatDao<E> extends AbstractCynevexFormatDao<E> {
	
	protected AbstractRemoteCynevexFormatDao() {
		super();
		// super() has already run init, so mSectionName is set here; since mFile stays unset,
		// findOne goes straight to loadResource.
		mResourceName = mSectionName;
	}

	@Override
	protected void loadResource() {
		String resName = mResourceName + ".dat";
		InputStream is = getResourceAsStream(resName);
		if (is == null) {
			throw new RuntimeException(resName + " not found.");
		}
		
		mSectionManager = new SectionManager();
		try {
			// deploySection parses mAbstFile, which the lookup above has just replaced; the
			// returned stream serves only to detect a missing resource.
			if (!mSectionManager.deploySection(mAbstFile)) {
				throw new RuntimeException();
			}
		} finally {
			mAbstFile.closeReadFileFromBuffer();
		}
	}
	
	/**
	 * Returns null when searchNode finds nothing. Otherwise it keeps the bytes in mAbstFile, open for
	 * reading, and returns a stream over them.
	 */
	private InputStream getResourceAsStream(String path) {
		MainComponent mainComp = MainComponent.getInstance();
		byte[] result = mainComp.getApplication().getFileSystem().searchNode(null, path);
		if (result == null) {
			return null;
		}
		AbstFile abstFile = mAbstFile = new AbstFile();
		abstFile.setData(result);
		abstFile.openReadFileFromBuffer();
		return abstFile.getReadInputStreamFromBuffer();
	}

}
