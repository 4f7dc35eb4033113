package com.kt.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import alvelia.AlveliaResource;

/**
 * アプリケーションのリソースファイルシステムです。
 * ライブラリフォルダ(LIBDIR)のファイルを優先し、無ければjarのリソースから読み込みます。
 */
public class FileSystem2 {

	/**
	 * リソースを読み込みます。
	 *
	 * @param parent 親フォルダのパス(nullはルート)
	 * @param path パス
	 * @return 内容。見つからないときはnull
	 */
	public byte[] searchNode(String parent, String path) {
		String name = parent == null ? path : parent + "/" + path;
		try {
			if (AlveliaResource.mLibdir != null) {
				File file = new File(AlveliaResource.mLibdir, name);
				if (file.isFile()) {
					return read(new FileInputStream(file));
				}
			}
			InputStream in = FileSystem2.class.getResourceAsStream("/" + name);
			return in == null ? null : read(in);
		} catch (IOException e) {
			return null;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
