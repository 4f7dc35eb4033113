/*
 * Builds offscreen ARGB images of two kinds. The first kind holds text, either at a size the
 * caller gives or measured from the observer's font metrics. The second kind copies an existing
 * image, making one exact color transparent and optionally darkening the rest. Every text helper
 * ends in the multi-line createStrImageA, and both recolor helpers end in recolor, which draws the
 * source with the stored container as observer.
 */
package jp.cynevex.kwt.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import jp.cynevex.kwt.KFont;

/**
 * 文字列をアイコン画像にしたり、画像の色を変えたりします。
 * 作る画像はすべてgetGraphics()で描き足せるオフスクリーン画像です。
 */
public class ImageTool {

	private Container mObserver;

	/**
	 * @param observer 画像の生成と監視に使うコンテナ
	 */
	public ImageTool(Container observer) {
		mObserver = observer;
	}

	public Container getObserver() {
		return mObserver;
	}

	/**
	 * 1行の文字列を上下中央に描いた画像を作ります。
	 *
	 * @param mode 横の揃え(0:左、1:中央、2:右)
	 */
	public Image createStrImageA(String text, KFont f, int w, int h, Color fg, Color bg, int mode) {
		return createStrImageA(new String[] { text }, f, w, h, fg, bg, mode);
	}

	/**
	 * 複数行の文字列を上下中央に描いた画像を作ります。
	 *
	 * @param lines 行
	 * @param f フォント
	 * @param w 幅
	 * @param h 高さ
	 * @param fg 文字色
	 * @param bg 背景色(nullなら透明)
	 * @param mode 横の揃え(0:左、1:中央、2:右)
	 */
	public Image createStrImageA(String[] lines, KFont f, int w, int h, Color fg, Color bg, int mode) {
		// A new TYPE_INT_ARGB image starts fully transparent, which is why skipping the fill when
		// bg is null leaves a transparent background.
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		if (bg != null) {
			g.setColor(bg);
			g.fillRect(0, 0, w, h);
		}
		g.setFont(f.getFontObject());
		g.setColor(fg);
		FontMetrics fm = g.getFontMetrics();
		// This is the baseline of the first line: the block of lines is centered vertically, then
		// moved down by the ascent because drawString takes a baseline.
		int y = (h - fm.getHeight() * lines.length) / 2 + fm.getAscent();
		for (String line : lines) {
			// Multiplying before dividing maps mode 0, 1 and 2 to left, center and right: with w
			// 100 and text 40 wide, x is 0, 30 or 60.
			g.drawString(line, (w - fm.stringWidth(line)) * mode / 2, y);
			y += fm.getHeight();
		}
		g.dispose();
		return img;
	}

	/**
	 * 文字列がちょうど入る幅の画像を作ります。
	 *
	 * @param bg 背景色(nullなら透明)
	 */
	public Image createStrImageWide(String text, KFont f, Color fg, Color bg) {
		return createStrImage(text, f, fg, bg, 1, 2, 1);
	}

	/**
	 * 文字列の大きさに余白を加えた画像を作ります。
	 *
	 * @param mode 横の揃え(0:左、1:中央、2:右)
	 * @param hmargin 左右の余白
	 * @param vmargin 上下の余白
	 */
	public Image createStrImage(String text, KFont f, Color fg, Color bg, int mode, int hmargin, int vmargin) {
		FontMetrics fm = mObserver.getFontMetrics(f.getFontObject());
		// The text is measured with the observer's metrics for the same font, then padded: text 40
		// by 15 with margins 2 and 1 gives a 44 by 17 image.
		return createStrImageA(text, f, fm.stringWidth(text) + hmargin * 2, fm.getHeight() + vmargin * 2, fg, bg, mode);
	}

	/**
	 * 指定の色の画素を透明にした画像を作ります。
	 *
	 * @param argb 透明にする色(ARGB)
	 */
	public Image changeClear(Image img, int w, int h, int argb) {
		return recolor(img, w, h, argb, 0);
	}

	/**
	 * 指定の色の画素を透明にし、ほかの画素を暗くした画像を作ります。
	 *
	 * @param clearArgb 透明にする色(ARGB)
	 * @param amount 暗くする量(0〜255)
	 */
	public Image changeDarker(Image img, int w, int h, int clearArgb, int amount) {
		return recolor(img, w, h, clearArgb, amount);
	}

	private Image recolor(Image img, int w, int h, int clearArgb, int amount) {
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = out.getGraphics();
		g.drawImage(img, 0, 0, mObserver);
		g.dispose();
		// Pixels are read as default ARGB ints, one row of w pixels after another.
		int[] px = out.getRGB(0, 0, w, h, null, 0, w);
		int k = 255 - amount;
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			// Only an exact match, alpha included, is cleared to fully transparent.
			if (p == clearArgb) {
				px[i] = 0;
			} else if (amount > 0) {
				// Alpha is kept and each color channel is scaled by (255 - amount) / 255, so with
				// amount 55 a channel of 255 becomes 200. With amount 0 the pixels are only
				// cleared, not darkened.
				px[i] = p & 0xFF000000 | ((p >> 16 & 0xFF) * k / 255) << 16 | ((p >> 8 & 0xFF) * k / 255) << 8
						| (p & 0xFF) * k / 255;
			}
		}
		out.setRGB(0, 0, w, h, px, 0, w);
		return out;
	}
}
