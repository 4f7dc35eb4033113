/*
 * Static lookup of four shared plain fonts, sizes 3 to 6, chosen by index.
 */
package option.gad.toex.client.service.estimate;

import java.awt.Font;

public class GdEstimatePdfUtil {

	private static final Font[] FONTS = new Font[] {
		new Font("ＭＳ ゴシック", Font.PLAIN, 3),
		new Font("ＭＳ ゴシック", Font.PLAIN, 4),
		new Font("ＭＳ ゴシック", Font.PLAIN, 5),
		new Font("ＭＳ ゴシック", Font.PLAIN, 6),
	};

	protected GdEstimatePdfUtil() {
	}

	/**
	 * フォントを返します.
	 * @param type
	 * @return
	 */
	public static Font getFont(int type) {
		// Index 0 to 3 gives sizes 3 to 6; any other index throws ArrayIndexOutOfBoundsException.
		return FONTS[type];
	}

}
