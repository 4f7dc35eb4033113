/*
 * Exercises the byte and object request adapters against real HTTP endpoints. A servlet host
 * started as a separate java process from stubs/ServletHostStub.java serves the round-trip and
 * timeout cases. An in-process HttpServer answers with an unexpected object type. The host process
 * is shared by all tests: startHost must succeed before any test runs, and stopHost destroys it
 * afterwards. In the shown cases, default adapters answer a failure with null, while retryable
 * ones keep trying until their timeout and then throw a RuntimeException.
 */
package option.gad.client.startup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class RequestAdapterTest {

	private static Process sHost;

	private static URL sBase;

	/** stubs/ のサーブレットホストの代役を空きポートで起動します。 */
	@BeforeAll
	static void startHost() throws Exception {
		// Port argument 0 lets the host pick a free port. Its first output line must read "port
		// N", and because stderr is merged into the same stream, any earlier error text would
		// break the substring below.
		sHost = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ServletHostStub.java", "0")
				.redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(sHost.getInputStream())).readLine();
		sBase = new URL("http://localhost:" + line.substring("port ".length()) + "/");
	}

	@AfterAll
	static void stopHost() {
		sHost.destroy();
	}

	/**
	 * Object adapters hand back the serialized reply; this turns those bytes into the object
	 * again.
	 */
	private static Object deserialize(byte[] data) throws Exception {
		return new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
	}

	@Test
	void eachAdapterRoundTripsThroughServletHost() throws Exception {
		byte[] data = "見積".getBytes(StandardCharsets.UTF_8);
		byte[] other = "図面".getBytes(StandardCharsets.UTF_8);
		// Each path is sent a UTF-8 payload, and the reply must equal it byte for byte.
		assertArrayEquals(data, new DefaultCastedByteRequestAdapter().doRequest("bytes/default", data, sBase));
		RetryableCastedByteRequestAdapter retryable = new RetryableCastedByteRequestAdapter();
		assertArrayEquals(data, retryable.doRequest("bytes/retryable", data, sBase));
		// 前回の応答を使い回さない
		assertArrayEquals(other, retryable.doRequest("bytes/retryable", other, sBase));
		assertArrayEquals(data, GdOptionSelector.createNetworkAdapter().doRequest("bytes/selected", data, sBase));

		ArrayList<String> request = new ArrayList<String>(Arrays.asList("A1", "B2"));
		assertEquals(request, deserialize((byte[]) new DefaultObjectRequestAdapter().doRequest("object/default", request, sBase)));
		assertEquals(request, deserialize(new RetryableObjectRequestAdapter().doRequest("object/retryable", request, sBase)));
	}

	@Test
	void missingResourceIsRetriedUntilTimeout() {
		assertNull(new DefaultCastedByteRequestAdapter().doRequest("missing", new byte[0], sBase));
		RetryableCastedByteRequestAdapter adapter = new RetryableCastedByteRequestAdapter();
		// Timeout 500 ms with 50 ms pauses: the call must take longer than 500 ms, try at least
		// twice and throw with a RuntimeException as its cause.
		adapter.setRetryTimeout(500);
		adapter.setRetryInterval(50);
		long start = System.currentTimeMillis();
		RuntimeException e = assertThrows(RuntimeException.class, () -> adapter.doRequest("missing", new byte[0], sBase));
		assertTrue(System.currentTimeMillis() - start > 500);
		assertTrue(adapter.mRetryCount >= 2);
		assertTrue(e.getCause() instanceof RuntimeException);
	}

	@Test
	void replyOfAnotherClassIsRejected() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The request body is read before replying. Length 0 in sendResponseHeaders means the
		// reply has no fixed length and ends when the stream is closed.
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, 0);
			ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
			out.writeObject(Integer.valueOf(1));
			out.close();
		});
		server.start();
		try {
			URL base = new URL("http://localhost:" + server.getAddress().getPort() + "/");
			assertNull(new DefaultObjectRequestAdapter().doRequest("object", "request", base));
			RetryableObjectRequestAdapter adapter = new RetryableObjectRequestAdapter();
			// With timeout 0 there is no waiting between attempts. The innermost cause must be the
			// InvalidClassException raised by receiving an Integer instead of the expected class.
			adapter.setRetryTimeout(0);
			adapter.setRetryInterval(10);
			Throwable cause = assertThrows(RuntimeException.class, () -> adapter.doRequest("object", "request", base));
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertInstanceOf(InvalidClassException.class, cause);
		} finally {
			server.stop(0);
		}
	}
}
