/*
 * Saves and opens a drawing by writing the project's save tree as one serialized object to a file
 * and reading it back into the same project. A project must be set before either call.
 */
package alvelia.doc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.kt.util.tree.ObjectFolder;

/**
 * 開いている図面です。プロジェクトを持ち、ファイルへの保存と読み込みを行います。
 */
public class Document {

	private Project mProject = null;

	public Document() {
	}

	public Project getProject() {
		return mProject;
	}

	public void setProject(Project project) {
		mProject = project;
	}

	/**
	 * プロジェクトの保存ツリーをファイルへ書き出します。
	 */
	public void save(File file) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		try {
			out.writeObject(mProject.save());
		} finally {
			// Closed even when building or writing the tree fails.
			out.close();
		}
	}

	/**
	 * ファイルの保存ツリーをプロジェクトへ読み込みます。
	 */
	public void open(File file) throws IOException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			// Class-not-found and cast failures, including the casts inside Project.load, are
			// rethrown as IOException so callers handle one exception type.
			mProject.load((ObjectFolder) in.readObject());
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
