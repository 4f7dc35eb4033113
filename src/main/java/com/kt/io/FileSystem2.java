/*
 * Reads a resource into memory: a regular file under AlveliaResource.mLibdir is used when one
 * exists, otherwise the classpath resource with the same relative name; a read failure gives null,
 * just as a missing resource does.
 */
package com.kt.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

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
		// For example, parent "icons" and path "a.png" give "icons/a.png".
		String name = parent == null ? path : parent + "/" + path;
		try {
			if (AlveliaResource.mLibdir != null) {
				File file = new File(AlveliaResource.mLibdir, name);
				if (file.isFile()) {
					return Files.readAllBytes(file.toPath());
				}
			}
			// The leading slash resolves the name from the classpath root instead of from this
			// class's package.
			InputStream in = FileSystem2.class.getResourceAsStream("/" + name);
			if (in == null) {
				return null;
			}
			try {
				return in.readAllBytes();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
