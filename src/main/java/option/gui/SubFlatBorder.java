package option.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.border.Border;

/**
 * ちょっときれいめの最簡単なデザインのコンポーネントを実装
 * 色の差による縁のみのサイドバーをつけて、陰影なし
 * 
 */
public class SubFlatBorder implements Border {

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
	 */
	private FontMetrics mFm;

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
	 * FlatBorderの名
	 */
	private String mTitle;
	/**
	 * フォント
	 */
	private Font mFont;

	/**
	 * サイドバーの幅
	 */
	private int mBarWidth;

	/**
	 * コンストラクタ
	 * 
	 * @param title
	 *            ボーダーにつける名前
	 */
	public SubFlatBorder(String title) {
		// Defaults to a 14-point bold font.
		this(title, 14);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param title
	 *            ボーダーにつける名前
	 * @param size
	 *            ボーダーにつける文字サイズ
	 */
	public SubFlatBorder(String title, int size) {

		mTitle = title;
		// 文字はMSPゴシック
		setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, size));
		// setInsets adds the side bar width, so it is set first.
		mBarWidth = 5;
		// デフォルトの色設定
		setInsets(25, 3, 5, 0);
		setFontColor(new Color(0x404040));
		setTitleColor(new Color(0x404040), new Color(0xC2BFBB));
	}

	/**
	 * ボーダーの文字フォント設定
	 * 
	 * @param font
	 *            フォント
	 */
	public void setFont(Font font) {
		mFont = font;
		// Metrics are dropped here and fetched again on the next paint.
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
		// 左の幅にはサイドバーの幅を加える
		mInsets = new Insets(top, left + mBarWidth, bottom, right);
	}

	/** Insets の取得 */
	public Insets getBorderInsets(Component c) {
		// Returns the stored instance, so changing its fields changes this border.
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
		// Saved and restored at the end so the colour, font and hint set below do not carry over
		// to the component's later painting.
		Shape shape = g2d.getClip();
		Color oc = g2d.getColor();
		Font of = g2d.getFont();
		Object antialiasing = g2d
				.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke stroke = g2d.getStroke();

		// フォントメトリクスの取得
		if (mFm == null) {
			mFm = g.getFontMetrics(mFont);
		}

		// タイトルの高さ
		int th = (int) (mFont.getSize() * 1.25);
		// 幅
		int right = dim.width;
		// サイドバーを描く
		g2d.setColor(mTitleFillColor);
		// The title height is 1.25 times the font size, truncated: 14 gives 17, so the side bar is
		// 5 by 17.
		g2d.fillRect(0, 0, mBarWidth, th);
		// タイトルの線を描く
		g2d.setColor(mTitleLineColor);
		// The underline sits at the title height and stops 20 pixels short of the right edge.
		g2d.drawLine(0, th, right - 20, th);

		// フォントの描画
		g2d.setFont(mFont);
		g2d.setColor(mFontColor);
		// Antialiasing is turned on only for the text; the bar and underline above use the
		// caller's hint.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// x is 0.9 of the font size and the baseline is 0.8 of the title height below y: size 14
		// gives x 12.6 and a baseline at y + 13.6.
		g2d.drawString(mTitle, (float) (mFont.getSize() * 0.9), y + th * 0.8f);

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
}
