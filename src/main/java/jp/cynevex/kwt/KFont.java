/*
 * Serializable wrapper around an AWT Font, with a factory that accepts fractional sizes and a
 * text-width measurement.
 */
package jp.cynevex.kwt;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.Serializable;

/**
 * フォントです。
 */
public class KFont implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int PLAIN = Font.PLAIN;

	/**
	 * Identity transform with antialiasing and fractional metrics, so measured widths are in font
	 * size units and do not depend on the screen.
	 */
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private final Font mFont;

	protected KFont(Font font) {
		mFont = font;
	}

	public static KFont getFont(String name, int style, float size) {
		// The Font constructor takes only an int size, so a size-1 font is derived to the float
		// size, such as 10.5.
		return new KFont(new Font(name, style, 1).deriveFont(size));
	}

	public Font getFontObject() {
		return mFont;
	}

	/**
	 * 文字列の幅をフォントの大きさと同じ単位で返します。
	 */
	public float stringWidthf(String s) {
		return (float) mFont.getStringBounds(s, FRC).getWidth();
	}
}
