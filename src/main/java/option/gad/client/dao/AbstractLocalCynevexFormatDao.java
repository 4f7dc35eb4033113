/*
 * Local-file variant: setInput and the setOutput overloads choose the file or stream, and all but
 * the AbstFile one give the DAO a new buffer. loadResource reads the file into that buffer and
 * parses it into sections.
 */
package option.gad.client.dao;

import com.kt.io.AbstFile;

import java.io.File;
import java.io.OutputStream;

public abstract class AbstractLocalCynevexFormatDao<E> extends AbstractCynevexFormatDao<E> {
	
	protected AbstractLocalCynevexFormatDao() {
		super();		
	}

	protected void loadResource() {
		mAbstFile.InputStreamToBuffer(mFile);
		
		mSectionManager = new SectionManager();
		try {
			if (!mSectionManager.deploySection(mAbstFile)) {
				throw new RuntimeException();
			}
		} finally {
			// The read buffer is closed even when parsing throws.
			mAbstFile.closeReadFileFromBuffer();
		}
	}

	public void setInput(File file) {
		mFile = file;
		mAbstFile = new AbstFile();
	}

	public void setOutput(OutputStream outputStream) {
		mOutputStream = outputStream;
		mAbstFile = new AbstFile();
	}

	public void setOutput(AbstFile abstFile) {
		mAbstFile = abstFile;
	}

	public void setOutput(File file) {
		mFile = file;
		mAbstFile = new AbstFile();
	}
	
}
