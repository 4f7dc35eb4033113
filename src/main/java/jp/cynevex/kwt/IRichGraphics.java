/*
 * Drawing interface in model coordinates, implemented by KRichGraphics; there a null line type
 * gives a solid stroke one pixel wide.
 */
package jp.cynevex.kwt;

import java.awt.Color;

import com.kt.util.KCollection;

/**
 * モデル座標で描画するデバイス非依存のグラフィックスです。
 * 矩形は2つの角(sx, sy)-(ex, ey)で指定します。
 */
public interface IRichGraphics {

	/** 太さ2の実線 */
	KLineType LINE_2 = new KLineType("LINE_2", null, 2f);

	void setColor(Color c);

	void drawLine(float x1, float y1, float x2, float y2, KLineType type);

	void drawRect(float sx, float sy, float ex, float ey, KLineType type);

	void drawFillRect(float sx, float sy, float ex, float ey, KLineType type);

	void drawCircle(float x, float y, float radius, float angleS, float angleE, KLineType type);

	/**
	 * Points are read by index, and KRichGraphics casts each one to GPoint2Df.
	 */
	void drawFillPolygon(KCollection points, KLineType type);
}
