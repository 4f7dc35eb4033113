/*
 * Holds what the application shell shares: startup parameters parsed from NAME=VALUE arguments,
 * one FileSystem2 for resources, and an optional parent frame that also serves as the image
 * observer when set, with the main component used otherwise.
 */
package alvelia.ui;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import com.kt.io.FileSystem2;

/**
 * アプリケーションのホストです。
 * 起動引数の NAME=VALUE をアプリケーションパラメータとして保持します。
 */
public class MainApplication {

	private final Map<String, String> mParameters = new HashMap<String, String>();

	private final FileSystem2 mFileSystem = new FileSystem2();

	private Frame mParentFrame = null;

	/**
	 * @param args NAME=VALUE 形式の起動引数
	 */
	public MainApplication(String[] args) {
		for (String arg : args) {
			int pos = arg.indexOf('=');
			// Arguments without '=' or starting with it are ignored; "A=b=c" maps A to "b=c", and
			// a repeated name keeps the last value.
			if (pos > 0) {
				mParameters.put(arg.substring(0, pos), arg.substring(pos + 1));
			}
		}
	}

	/**
	 * アプリケーションパラメータを返します。
	 *
	 * @param key 名前
	 * @return 値。無いときはnull
	 */
	public String getApplicationParameter(String key) {
		return mParameters.get(key);
	}

	/**
	 * 画像の生成と監視に使うコンポーネント(親フレーム。無いときはメインコンポーネント)を返します。
	 */
	public Component getImageObserver() {
		return mParentFrame != null ? mParentFrame : MainComponent.getInstance();
	}

	/**
	 * リソースのファイルシステムを返します。
	 */
	public FileSystem2 getFileSystem() {
		return mFileSystem;
	}

	/**
	 * 親フレームを返します。
	 */
	public Frame getParentFrame() {
		return mParentFrame;
	}

	/**
	 * 親フレームを設定します。
	 */
	public void setParentFrame(Frame frame) {
		mParentFrame = frame;
	}
}
