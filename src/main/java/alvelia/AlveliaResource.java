/*
 * Keeps resource settings in public static fields, loads images from a FileSystem2 through
 * ImageIO, and looks up texts in a UTF-8 properties file on the classpath, cached until
 * mTextPropertyFile changes.
 */
package alvelia;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.imageio.ImageIO;

import com.kt.io.FileSystem2;

import jp.cynevex.kwt.KFont;

/**
 * アプリケーション全体のリソース設定です。
 */
public class AlveliaResource {

	/** アイコン文字のフォント名です。 */
	public static String DEF_FONT_NAME = "Dialog";

	/** 既定のUIフォントです。 */
	public static KFont mDefFont = KFont.getFont("Dialog", KFont.PLAIN, 12);

	/** プロパティファイル名(起動パラメータPROPERTY)です。 */
	public static String mPropertyFile = null;

	/** ライブラリフォルダ(起動パラメータLIBDIR)です。 */
	public static String mLibdir = null;

	/** サムネイルの大きさ(起動パラメータSUMNAILSIZE)です。 */
	public static int mSumnailSize = 70;

	/** 縦書き文字の回転指定(起動パラメータROTVERTTEXT)です。 */
	public static String mRotateVerticalText = null;

	/** テキストリソースのプロパティファイル名です。 */
	public static String mTextPropertyFile = null;

	/**
	 * Cached text table and the path it was loaded for; both are only touched inside the
	 * synchronized getTextResource.
	 */
	private static Properties mTexts = null;

	private static String mTextsFile = null;

	/**
	 * 画像を読み込みます。
	 *
	 * @param fs ファイルシステム
	 * @param name 画像ファイル名
	 * @param obs イメージオブザーバ
	 * @return 読み込み済みの画像。見つからないときはnull
	 */
	public static Image getImage(FileSystem2 fs, String name, ImageObserver obs) {
		// Every failure gives null: a missing argument or file, a read error, or bytes that
		// ImageIO.read does not recognize.
		if (fs == null || name == null) {
			return null;
		}
		byte[] data = fs.searchNode(null, name);
		if (data == null) {
			return null;
		}
		try {
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * テキストリソースを返します。
	 *
	 * @param key キー
	 * @return テキスト。無いときはキー
	 */
	public static synchronized String getTextResource(String key) {
		// String.valueOf makes a null path comparable, so any change of path, to or from null,
		// reloads the table; synchronized keeps the shared cache consistent.
		if (mTexts == null || !String.valueOf(mTextPropertyFile).equals(mTextsFile)) {
			mTexts = new Properties();
			mTextsFile = String.valueOf(mTextPropertyFile);
			if (mTextPropertyFile != null) {
				InputStream in = AlveliaResource.class.getResourceAsStream(mTextPropertyFile);
				// A path not on the classpath leaves the table empty, so each key comes back
				// unchanged, for example "OK" returns "OK".
				if (in != null) {
					try {
						mTexts.load(new InputStreamReader(in, "UTF-8"));
						in.close();
					} catch (IOException e) {
						// A read error drops partly loaded entries.
						mTexts.clear();
					}
				}
			}
		}
		return mTexts.getProperty(key, key);
	}
}
