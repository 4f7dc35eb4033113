// Stand-in for the servlet host that the request adapters of option.gad.client.startup talk to.
// The servlet host is an outside server that this project does not hold; this file replaces it
// for runs and tests on this machine and is not part of the program.
// Start: java stubs/ServletHostStub.java <port>   (0 takes a free port; the port is printed first)

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * サーブレットホストの代役です。
 * リクエスト(圧縮したバイト列を直列化したもの)を展開してパス名で保存し、保存している内容を圧縮して返します。
 * 空のデータは保存せず、保存している内容だけを返します(無いときは404)。
 * Java直列化のデータ(オブジェクトのリクエスト)には圧縮したバイト列を直列化して返し、
 * それ以外(バイト列のリクエスト)には圧縮したバイト列をそのまま返します。
 */
public class ServletHostStub {

	/** 直列化データの先頭 */
	private static final int STREAM_MAGIC = 0xACED;

	/** パス名ごとに保存した内容 */
	private static final Map<String, byte[]> mStore = new ConcurrentHashMap<String, byte[]>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", ServletHostStub::handle);
		server.start();
		System.out.println("port " + server.getAddress().getPort());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] received = (byte[]) new ObjectInputStream(exchange.getRequestBody()).readObject();
			byte[] data = new InflaterInputStream(new ByteArrayInputStream(received)).readAllBytes();
			String name = exchange.getRequestURI().getPath();
			if (data.length > 0) {
				mStore.put(name, data);
			}
			byte[] stored = mStore.get(name);
			if (stored == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DeflaterOutputStream deflater = new DeflaterOutputStream(out);
			deflater.write(stored);
			deflater.close();
			byte[] reply = out.toByteArray();
			if (data.length > 1 && ((data[0] & 0xFF) << 8 | (data[1] & 0xFF)) == STREAM_MAGIC) {
				out = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(out);
				oos.writeObject(reply);
				oos.close();
				reply = out.toByteArray();
			}
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
		} catch (ClassNotFoundException | ClassCastException e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}
}
