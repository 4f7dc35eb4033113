/*
 * Public mutable record of a name, dash pattern and width; KRichGraphics turns it into a
 * BasicStroke at least one pixel wide.
 */
package jp.cynevex.kwt;

import java.io.Serializable;

/**
 * 線種です。
 */
public class KLineType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 名前 */
	public String mName;

	/** 破線のパターン(nullは実線) */
	public float[] mStroke;

	/** 線幅 */
	public float mWidth;

	public KLineType(String name, float[] stroke, float width) {
		mName = name;
		mStroke = stroke;
		mWidth = width;
	}
}
