/*
 * Keeps one directory prefix in static state and builds request adapters that put it in front of
 * each request path. Each adapter then passes the call, with its data and base URL unchanged, to a
 * retrying adapter.
 */
package startup;

import java.net.URL;

import option.gad.client.startup.RetryableCastedByteRequestAdapter;

/**
 * オプションのディレクトリを保持し、ネットワークアダプタを選択して生成します。
 */
public class OptionSelector {

	/** オプションのディレクトリ(リクエストのパスの前に付けます) */
	private static String mDir = "";

	protected OptionSelector() {
	}

	/**
	 * オプションのディレクトリを設定します。
	 *
	 * @param dir ディレクトリ(""はベースURLの直下)
	 */
	public static void setDir(String dir) {
		mDir = dir;
	}

	/**
	 * ネットワークアダプタを生成します。
	 * リトライ付きのアダプタで、リクエストのパスにはオプションのディレクトリが前に付きます。
	 *
	 * @return ネットワークアダプタ
	 */
	public static RequestAdapter createNetworkAdapter() {
		// The prefix is captured when the adapter is created, so a later setDir does not affect
		// adapters already returned. The two strings are joined with no separator: with dir "opt/"
		// and path "a.dat" the path sent is "opt/a.dat".
		final String dir = mDir;
		final RetryableCastedByteRequestAdapter adapter = new RetryableCastedByteRequestAdapter();
		return new RequestAdapter() {
			public byte[] doRequest(String path, byte[] data, URL base) {
				return adapter.doRequest(dir + path, data, base);
			}
		};
	}
}
