package gui.basic;

import java.awt.image.RGBImageFilter;

/**
 * 画像を半透明にするフィルタです。
 * 各画素のアルファ値に、指定したアルファ値(0～255)の割合を掛けます。
 */
public class DissolveFilter extends RGBImageFilter {

	/** 掛けるアルファ値(0～255) */
	private int mAlpha;

	/**
	 * コンストラクタ
	 * @param alpha アルファ値(0で透明、255でそのまま)
	 */
	public DissolveFilter(int alpha) {
		mAlpha = alpha;
		canFilterIndexColorModel = true;
	}

	/**
	 * 画素のアルファ値を変えます。
	 * @param x x座標
	 * @param y y座標
	 * @param rgb ARGBの画素値
	 * @return アルファ値を変えた画素値
	 */
	public int filterRGB(int x, int y, int rgb) {
		int alpha = (rgb >>> 24) * mAlpha / 255;
		return (alpha << 24) | (rgb & 0x00FFFFFF);
	}
}
