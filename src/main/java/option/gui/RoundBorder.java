/*
 * Paints a rounded Swing border with a striped title bar across the top and the title text inside
 * it. The insets, colours, font and title are set through setters, and paintBorder reads them each
 * time it draws. Font metrics are fetched lazily and cached in mFm by whichever of paintBorder or
 * getMinimumSize runs first, and setFont clears that cache. paintBorder saves the Graphics2D state
 * first and restores it at the end.
 */
package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.border.Border;

/**
 * 吹き出しのようなデザインのコンポーネントを実装
 * 
 */
public class RoundBorder implements Border {

	/**
	 * コンポーネントの使用不可時に文字を描くのに使用
	 */
	public static final Color DEF_DISABLED_COLOR = new Color(0x80, 0x80, 0x80);

	/**
	 * ボーダーのサイズの定義
	 */
	private Insets mInsets;

	/**
	 * フォントのサイズを取得するために使用するFontMetrics
	 * paintBorder()またはgetMinimumSize()で初期化
	 */
	private FontMetrics mFm;

	/**
	 * 線の色
	 */
	private Color mLineColor;

	/**
	 * ウィンドウの背景色
	 */
	private Color mFillcolor;

	/**
	 * フォントの色
	 */
	private Color mFontColor;

	/**
	 * タイトルバー部分の背景色
	 */
	private Color mTitleFillColor;

	/**
	 * タイトルバー部分の線の色
	 */
	private Color mTitleLineColor;
	/**
	 * RoundBorderの名
	 */
	private String mTitle;
	/**
	 * フォント
	 */
	private Font mFont;

	/**
	 * コンストラクタ
	 * 
	 * @param title
	 *            ボーダーにつける名前
	 */
	public RoundBorder(String title) {
		// Delegates with a 12-point font size.
		this(title, 12);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param title
	 *            ボーダーにつける名前
	 * @param size
	 *            ボーダーにつける文字サイズ
	 */
	public RoundBorder(String title, int size) {
		mTitle = title;
		// 文字はMSPゴシック
		setFont(new Font("ＭＳ　Ｐゴシック", Font.PLAIN, size));
		// デフォルトの色設定
		setInsets(2, 5, 5, 5);
		setFontColor(Color.BLACK);
		setLineColor(new Color(0xACAFB3));
		setTitleColor(new Color(0xCCCFB3), new Color(0xE8E8E8));
		setFillColor(Color.LIGHT_GRAY);
	}

	/**
	 * ボーダーの文字フォント設定
	 * 
	 * @param font
	 *            フォント
	 */
	public void setFont(Font font) {
		mFont = font;
		// Clearing the cache makes the next paint or size query fetch metrics for the new font
		// instead of reusing stale ones.
		mFm = null;
	}

	/**
	 * ボーダーの文字色設定
	 * 
	 * @param fontColor
	 *            フォントの色
	 */
	public void setFontColor(Color fontColor) {
		mFontColor = fontColor;
	}

	/**
	 * ボーダーの線の色設定
	 * 
	 * @param lineColor
	 *            ボーダーの線の色
	 */
	public void setLineColor(Color lineColor) {
		mLineColor = lineColor;
	}

	/**
	 * ボーダーの中身の色設定
	 * 
	 * @param fillcolor
	 *            ボーダーの中身の色
	 */
	public void setFillColor(Color fillcolor) {
		mFillcolor = fillcolor;
	}

	/**
	 * ボーダーの中身の色取得
	 * 
	 * @return ボーダーの中身の色
	 */
	public Color getFillColor() {
		return mFillcolor;
	}

	/**
	 * タイトル背景の色設定
	 * 
	 * @param fillColor
	 *            タイトル背景の色
	 * @param lineColor
	 *            タイトルの線の色
	 */
	public void setTitleColor(Color fillColor, Color lineColor) {
		mTitleFillColor = fillColor;
		mTitleLineColor = lineColor;
	}

	/**
	 * タイトルの文字列設定
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * ボーダーのサイズ設定
	 * 
	 * @param top
	 *            上の幅
	 * @param left
	 *            左の幅
	 * @param bottom
	 *            下の幅
	 * @param right
	 *            右の幅
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		// 上の幅は他の幅より少し大きめにする
		mInsets = new Insets(top + 24, left, bottom, right);
	}

	/** Insets の取得 */
	public Insets getBorderInsets(Component c) {
		// Returns the stored instance itself, so a caller that modifies it changes this border's
		// insets.
		return mInsets;
	}

	public boolean isBorderOpaque() {
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {

		Dimension dim = new Dimension(width, height);
		// グラフィックス2D取得
		Graphics2D g2d = (Graphics2D) g;

		// 現在のグラフィックス属性をバックアップ
		AffineTransform at = g2d.getTransform();
		// These saved values are put back at the end so the caller's Graphics is left as it was.
		Shape shape = g2d.getClip();
		Color oc = g2d.getColor();
		Font of = g2d.getFont();
		Object antialiasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke stroke = g2d.getStroke();

		// フォントメトリクスの取得
		if (mFm == null) {
			mFm = g.getFontMetrics(mFont);
		}

		// After this, all coordinates below are relative to the border's own origin.
		g2d.translate(x, y);

		// 線の背景を描く
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(mLineColor);
		// The outline starts 2 px in and spans width-3, so its right edge lands at width-1; the
		// arc size 16 matches the 16-px corner arcs of the title path.
		g2d.drawRoundRect(2, 2, dim.width - 3, dim.height - 3, 16, 16);

		// 線の前景を描く
		int right = dim.width;
		g2d.setColor(Color.BLACK);
		// The path runs from (2,24) to the right edge, up to y=18, round the top-right arc, left
		// to x=18, round the top-left arc and back down; for width 200 the bar covers x 2..200 and
		// y 2..24.
		GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		gp.moveTo(2, 24);
		gp.lineTo(right, 24);
		gp.lineTo(right, 18);
		gp.append(new Arc2D.Float(right - 16, 2, 16, 16, 0, 90,
				Arc2D.OPEN), true);
		gp.lineTo(18, 2);
		gp.append(new Arc2D.Float(2, 2, 16, 16, 90, 90, Arc2D.OPEN), true);
		gp.lineTo(2, 24);
		gp.closePath();
		Rectangle rect = gp.getBounds();

		// Clipping to the path gives the rectangular fill and the stripes below the same rounded
		// top corners.
		g2d.clip(gp);

		// タイトルの塗りつぶし
		g2d.setColor(mTitleFillColor);
		g2d.fill(rect);

		// タイトルの線の線引き
		g2d.setColor(mTitleLineColor);
		g2d.setStroke(new BasicStroke(2));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		// Draws 2-px lines every 4 px from the top of the bounds; with y=2 and height 22 they fall
		// at 2, 6, 10, 14, 18 and 22, with antialiasing off so they stay crisp.
		for (int i = rect.y; i < rect.y + rect.height; i += 4) {
			g2d.draw(new Line2D.Float(rect.x, i, rect.x + rect.width, i));
		}

		// フォントの描画
		g2d.setFont(mFont);
		g2d.setColor(mFontColor);
		// The text starts at x=16, and its baseline sits one pixel below the font height.
		g2d.drawString(mTitle, 16, mFm.getHeight() + 1);

		// ==============================================================
		// グラフィックス属性を復元
		// ==============================================================
		g2d.setTransform(at);
		g2d.setFont(of);
		g2d.setColor(oc);// 色復元
		g2d.setClip(shape); // クリップ領域を復元
		g2d.setStroke(stroke); // 線幅を復元
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
	}

	/** 最小サイズ */
	public Dimension getMinimumSize(Component c) {
		if (mFm == null) {
			// This uses the component's metrics when the size is asked for before any paint.
			mFm = c.getFontMetrics(mFont);
		}
		Insets ins = getBorderInsets(c);
		// The base size is the sum of the insets, which is 10 wide and 31 tall with the defaults.
		Dimension dim = new Dimension(ins.right + ins.left, ins.top + ins.bottom);

		// 幅はフォントの幅 - 本当はタイトルバーの横幅だが
		// 下部境界線の横幅が同じ場合が多いのでこれで十分か
		dim.width = Math.max(mFm.stringWidth((mTitle == null) ? "" : mTitle), dim.width) + 32;

		// The width is the larger of the title width and the inset width, plus 32; an 80-px title
		// gives 112, and a null title counts as empty, giving 42.
		return dim;
	}

}
