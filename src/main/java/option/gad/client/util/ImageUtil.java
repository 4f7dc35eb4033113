package option.gad.client.util;

import com.kt.io.AbstFile;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.WritableRaster;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import option.gad.core.io.FileIOUtil;
import option.io.jpg.JPEGCoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * イメージに関するユーティリティ・クラス.
 * <p>
 *
 */
public class ImageUtil {

	/** ログ */
	private static final Log mLog = LogFactory.getLog(ImageUtil.class);

	/**　外部からインスタンスを生成しないようにする */
	protected ImageUtil() {
	}

	/**
	 * ピクセル列をJPEGに変換し、AbstFileに取得する.
	 * @param pixel
	 * @param width
	 * @param height
	 * @return
	 */
	public static final AbstFile pixelToJPEGAbstFile(
			int[] pixel, int width, int height) {
		// Exceptions other than IOException propagate. On IOException the error is logged at info
		// level and null is returned instead of the partly written buffer.
		AbstFile abstFile = null;
		BufferedOutputStream bos = null;
		try {
			abstFile = new AbstFile();
			abstFile.openNewFileToBuffer("");
			bos = new BufferedOutputStream(
					abstFile.getOutpuStreamToBuffer());
			JPEGCoder coder = new JPEGCoder(bos);
			coder.setQFactor(5);
			coder.encodePixels(pixel, width, height);
		} catch (IOException e) {
			mLog.info("", e);
			return null;
		} finally {
			// This runs on both the normal and the IOException path. The null check covers a
			// failing AbstFile constructor, and the buffer is closed before the stream.
			if (abstFile != null) abstFile.closeNewFileToBuffer();
			// 必ず閉じる.
			FileIOUtil.close(bos);
		}

		return abstFile;
	}

	/**
	 * ImageからBufferedImageに変換する。<br>
	 *
	 * @param img java.awt.Image 変換前のイメージ。
	 * @return java.awt.BufferedImage 変換後のイメージ。
	 */
	public static BufferedImage convBufferedImage(final Image img) {
		// A width and height of -1 grab the whole image. With forceRGB false the grabber keeps the
		// source color model, which the raster below is built from.
		final PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1, false);
		try {
			grabber.grabPixels();
		} catch (final InterruptedException e) {
		}
		final ColorModel cm = grabber.getColorModel();
		//イメージの幅高さ取得
		final int wid = grabber.getWidth();
		final int hei = grabber.getHeight();
		// BufferedImageの作成
		final WritableRaster raster = cm.createCompatibleWritableRaster(wid,
				hei);
		final BufferedImage bufImg = new BufferedImage(cm, raster, cm
				.isAlphaPremultiplied(), new Hashtable());
		// The grabbed pixel array matches cm because forceRGB was false, so it can be written
		// straight into the compatible raster.
		bufImg.getRaster().setDataElements(0, 0, wid, hei, grabber.getPixels());
		return bufImg;
	}

	/**
	 * リサイズする
	 * @param img
	 * @param rate [%]
	 * @return
	 */
	public static BufferedImage resize(BufferedImage img, float rate) {
		return resizeByAffine(img, rate);
	}

	/**
	 * リサイズ.
	 * @param img
	 * @param destW
	 * @param destH
	 * @return
	 */
	public static BufferedImage resize(BufferedImage img, int destW, int destH) {
		return resizeByAffine(img, destW, destH);
	}

	/**
	 * アフィン変換を利用してリサイズする。.
	 * @param img
	 * @param rate
	 * @return
	 */
	public static BufferedImage resizeByAffine(BufferedImage img, float rate) {
		// The rate is a percentage and the cast truncates. For example, 640x480 at 50 gives
		// 320x240, and 333 at 50 gives 166. A result of 0 makes the BufferedImage constructor
		// throw.
		return resizeByAffine(img, (int)(img.getWidth() * rate / 100f),
				(int)(img.getHeight() * rate / 100f));
	}

	/**
	 * アフィン変換を利用してリサイズする。<br>
	 *
	 * @param img
	 * @param destW
	 * @param destH
	 * @return
	 */
	public static BufferedImage resizeByAffine(BufferedImage img, int destW,
			int destH) {
		// Each axis is scaled on its own, so the aspect ratio is not kept. For example, 400x200 to
		// 200x200 gives 0.5 and 1.0.
		final float scaleW = (float) destW / img.getWidth();
		final float scaleH = (float) destH / img.getHeight();
		final AffineTransform scaleTransform = AffineTransform
		.getScaleInstance(scaleW, scaleH);
		// The output keeps the source image type; a source of TYPE_CUSTOM gives TYPE_INT_ARGB.
		final BufferedImage resizedImg = new BufferedImage(destW, destH, img
				.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : img.getType());
		// Null hints make AffineTransformOp use nearest-neighbour interpolation.
		final AffineTransformOp filter =
			new AffineTransformOp(scaleTransform, null);
		filter.filter(img, resizedImg);

		return resizedImg;
	}

	/**
	 * リサイズする。「面積平均法」で行う。<br>
	 * 最近傍法など（TYPE_NEAREST_NEIGHBOR/ニアレストネイバー法）と比べて画像の品質の良い場合が多い。<br>
	 * 遅いデメリットがあるので、サムネイル等の品質を高くする場合にこの方法で使う。
	 *
	 * @param img
	 * @param rate サイズの倍率[%]
	 * @return
	 */
	public static BufferedImage resizeByAreaAveraging(BufferedImage img,
			float rate) {
		return resizeByAreaAveraging(img, (int)(img.getWidth() * rate / 100f),
				(int)(img.getHeight() * rate / 100f));
	}

	/**
	 * リサイズする。「面積平均法」で行う。<br>
	 * 最近傍法など（TYPE_NEAREST_NEIGHBOR/ニアレストネイバー法）と比べて画像の品質の良い場合が多い。<br>
	 * 遅いデメリットがあるので、サムネイル等の品質を高くする場合にこの方法で使う。
	 *
	 * @param img リサイズ元の画像
	 * @param w 幅
	 * @param h 高さ
	 * @return
	 */
	public static BufferedImage resizeByAreaAveraging(BufferedImage img, int w,
			int h) {
		// The scaling itself is done by getScaledInstance with SCALE_AREA_AVERAGING. The result is
		// then drawn unscaled into a new image of the source type (TYPE_INT_ARGB for TYPE_CUSTOM).
		BufferedImage resizeImage = new BufferedImage(w, h, img.getType() == BufferedImage.TYPE_CUSTOM
				? BufferedImage.TYPE_INT_ARGB : img.getType());
		final int scale = Image.SCALE_AREA_AVERAGING;
		resizeImage.getGraphics().drawImage(img.getScaledInstance(w, h, scale),
		    0, 0, w, h, null);
		return resizeImage;
	}
}
