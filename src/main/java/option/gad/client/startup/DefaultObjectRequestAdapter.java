/*
 * Sends an object to a path resolved against a base URL and returns the decompressed byte array
 * from the reply. doRequest sets the fields, starts this thread at minimum priority and joins it,
 * so the call blocks until run finishes. run serializes the compressed request, reads back exactly
 * one serialized object and stores its decompressed bytes. Any exception is logged and the result
 * stays null.
 */
package option.gad.client.startup;

import com.kt.util.CompressData;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;

import option.gad.core.io.FileIOUtil;
import option.gad.core.util.DebugUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 引数の指定に従って サーバ上のデータを取得する。
 *
 */
public class DefaultObjectRequestAdapter extends Thread implements
		GdObjectRequestAdapter {

	protected static Log log = LogFactory.getLog(DefaultObjectRequestAdapter.class);

	private String path;

	private Object requestObject;

	private URL baseUrl;

	private Object response;

	/**
	 * 別スレッドでリクエストを送信し、その完了を待って結果を返す。
	 */
	public Object doRequest(final String ipPath, final Object request, final URL baseURL) {

		setPriority(Thread.MIN_PRIORITY);

		path = ipPath;

		requestObject = request;

		baseUrl = baseURL;

		response = null;

		// start works only once per Thread, so a second doRequest on the same instance throws
		// IllegalThreadStateException.
		start();

		try {
			join();
		} catch (InterruptedException e) {
			log.error(DebugUtil.getStackTrace(e));

			return null;
		}

		return getResult();
	}

	/**
	 * @return レスポンスデータ
	 */
	public Object getResult() {
		return response;
	}

	/**
	 * 指定した URL へリクエストを送信し、レスポンスを取得して保持する。
	 */
	@Override
	public void run() {

		byte[] byteArray = null;

		ObjectInputStream ois = null;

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
			ostream.writeObject(CompressData.compressUnsafe(requestObject));
			ostream.flush();
			ostream.close();

			// resolveClass accepts only the class name of byte[], which Java writes as [B. A reply
			// of any other type fails with InvalidClassException, which run logs, leaving the
			// result null.
			ois = new ObjectInputStream(conn.getInputStream()) {
				@Override
				protected Class<?> resolveClass(final ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!byte[].class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected response type");
					}
					return super.resolveClass(desc);
				}
			};
			byteArray = (byte[]) ois.readObject();
			// The stored result is a byte array rather than a deserialized object, even though
			// getResult is typed Object.
			byteArray = byteArray == null ? null : CompressData.decompress(byteArray);
		} catch (Exception e) {
			log.error("", e);
		} finally {
			FileIOUtil.close(ois);
			FileIOUtil.close(ostream);
		}

		response = byteArray;

	}

	/**
	 * 本メソッドでは何もしません。
	 */
	public void setConnectTimeout(int timeout)
	{
	}

	/**
	 * 本メソッドでは何もしません。
	 */
	public void setReadTimeout(int timeout)
	{
	}

	/**
	 * 本メソッドでは何もしません。
	 */
	public void setRetryTimeout(int timeout)
	{
	}

	/**
	 * 本メソッドでは何もしません。
	 */
	public void setRetryInterval(int interval)
	{
	}

}
