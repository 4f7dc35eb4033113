package startup;

import java.net.URL;

/**
 * サーバへリクエストを送信し、その応答を受け取るアダプタです。
 */
public interface RequestAdapter {

	/**
	 * リクエストを送信し、応答を返します。
	 *
	 * @param path ベースURLからのパス
	 * @param data 送信データ
	 * @param base ベースURL
	 * @return 応答データ
	 */
	byte[] doRequest(String path, byte[] data, URL base);
}
