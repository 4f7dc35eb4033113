/*
 * Sends a byte array to a path resolved against a base URL and returns the decompressed response
 * bytes. doRequest stores the inputs, starts this thread at minimum priority and joins it, so the
 * caller blocks while run does the network work. run writes the compressed request as one
 * serialized object, reads the raw response body and decompresses it. Any exception is logged and
 * leaves the result null.
 */
package option.gad.client.startup;

import com.kt.util.CompressData;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;

import option.gad.core.io.FileIOUtil;
import option.gad.core.util.DebugUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import startup.RequestAdapter;

/**
 * 引数の指定に従って サーバ上のデータを取得する。
 *
 */
public class DefaultCastedByteRequestAdapter extends Thread implements
		RequestAdapter {

	protected static Log log = LogFactory.getLog(DefaultCastedByteRequestAdapter.class);

	private String path;

	private byte[] requestData;

	private URL baseUrl;

	private byte[] response;

	/**
	 * 別スレッドでリクエストを送信し、その完了を待って結果を返す。
	 */
	public byte[] doRequest(final String ipPath, final byte[] data, final URL baseURL) {

		setPriority(Thread.MIN_PRIORITY);

		path = ipPath;

		requestData = data;

		baseUrl = baseURL;

		response = null;

		// A Thread can be started only once, so each instance serves a single doRequest call, and
		// a second call throws IllegalThreadStateException.
		start();

		try {
			join();
		} catch (InterruptedException e) {
			// On interruption the method returns null while the worker thread may still be
			// running.
			log.error(DebugUtil.getStackTrace(e));

			return null;
		}

		return getResult();
	}

	/**
	 * @return レスポンスデータ
	 */
	public byte[] getResult() {
		return response;
	}

	/**
	 * 指定した URL へリクエストを送信し、レスポンスを取得して保持する。
	 */
	@Override
	public void run() {

		byte[] byteArray = null;

		ObjectOutputStream ostream = null;

		try {
			URL url = new URL(baseUrl, path);
			log.debug("url[" + url + "]");
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-type", "application/octet-stream");

			ostream = new ObjectOutputStream(conn.getOutputStream());
			ostream.writeObject(CompressData.compress(requestData));
			ostream.flush();
			ostream.close();

			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			FileIOUtil.write(bytestream, conn.getInputStream());
			byteArray = bytestream.toByteArray();
			byteArray = byteArray == null ? null : CompressData.decompress(byteArray);

		} catch (Exception e) {
			log.error("", e);
		} finally {
			FileIOUtil.close(ostream);
		}

		response = byteArray;

	}

}
