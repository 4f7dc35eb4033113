package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * 横幅の広めな吹き出しのようなデザインのコンポーネントを実装
 * 
 */
public class RoundBox extends Panel {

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
	 * RoundBoxの名
	 */
	private String mTitle;
	/**
	 * フォント
	 */
	private Font mFont;

	/**
	 * コンストラクタ
	 * 
	 * @param title ボーダーにつける名前
	 * @param size  ボーダーにつける文字サイズ
	 */
	public RoundBox(String title, int size) {
		// Same title bar as RoundBorder, but as a Panel that paints its own background, body and
		// children.
		mTitle = title;
		// 文字はMSPゴシック
		setFont(new Font("ＭＳ　Ｐゴシック", Font.PLAIN, size));
		// デフォルトの色設定
		setInsets(2, 5, 5, 5);
		setFontColor(Color.WHITE);
		setLineColor(Color.BLACK);
		setTitleColor(Color.DARK_GRAY, Color.BLACK);
		setFillColor(Color.LIGHT_GRAY);
	}

	/**
	 *  フォント設定
	 * @param font フォント
	 */
	public void setFont(Font font) {
		mFont = font;
		// Overrides Component.setFont without calling it, so only the title uses this font and the
		// panel's own font, which children inherit, stays unchanged. Metrics are taken at once
		// from the panel itself.
		mFm = getFontMetrics(mFont);
	}

	/**
	 * ボーダーの文字色設定
	 * @param fontColor フォントの色
	 */
	public void setFontColor(Color fontColor) {
		mFontColor = fontColor;
	}

	/**
	 * ボーダーの線の色設定
	 * @param lineColor ボーダーの線の色
	 */
	public void setLineColor(Color lineColor) {
		mLineColor = lineColor;
	}

	/**
	 * ボーダーの中身の色設定
	 * @param fillcolor ボーダーの中身の色
	 */
	public void setFillColor(Color fillcolor) {
		mFillcolor = fillcolor;
	}

	/**
	 * ボーダーの中身の色取得
	 * @return ボーダーの中身の色
	 */
	public Color getFillColor() {
		return mFillcolor;
	}

	/**
	 * タイトル背景の色設定
	 * @param fillColor タイトル背景の色
	 * @param lineColor タイトルの線の色
	 */
	public void setTitleColor(Color fillColor, Color lineColor) {
		mTitleFillColor = fillColor;
		mTitleLineColor = lineColor;
	}

	/**
	 * タイトルの文字列設定
	 * @param title  タイトル
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * ボーダーのサイズ設定
	 * @param top   上の幅
	 * @param left  左の幅
	 * @param bottom   下の幅
	 * @param right    右の幅
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		// 上の幅は他の幅より少し大きめにする
		mInsets = new Insets(top + 24, left, bottom, right);
	}

	public void paint(Graphics g) {

		Dimension dim = getSize();
		// グラフィックス2D取得
		Graphics2D g2d = (Graphics2D) g;

		// 線の背景を描く
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// 親の背景色を取得し背景をクリア
		if (getParent() != null) {
			g2d.setColor(getParent().getBackground());
			// Corners outside the rounded rectangle show the parent's background; with no parent
			// they are left as they are.
			g2d.fillRect(0, 0, dim.width, dim.height);
		}
		// 角丸長方形を塗りつぶす
		g2d.setColor(mFillcolor);
		// The fill and the outline share the same bounds and a 16 arc, giving corners of radius 8.
		g2d.fillRoundRect(2, 2, dim.width - 3, dim.height - 3, 16, 16);

		// 角丸長方形を線で枠を描く
		g2d.setColor(mLineColor);
		g2d.drawRoundRect(2, 2, dim.width - 3, dim.height - 3, 16, 16);
		// タイトルバー部分のパスを用意
		int right = dim.width;
		g2d.setColor(Color.BLACK);
		GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		// The bar runs from y 2 to 26, matching the default top inset of 26 (2 plus 24).
		gp.moveTo(2, 26);
		gp.lineTo(right, 26);
		gp.lineTo(right, 18);
		gp.append(new Arc2D.Float(right - 16, 2, 16, 16, 0, 90, Arc2D.OPEN),
				true);
		gp.lineTo(18, 2);
		gp.append(new Arc2D.Float(2, 2, 16, 16, 90, 90, Arc2D.OPEN), true);
		gp.lineTo(2, 26);
		gp.closePath();
		Rectangle rect = gp.getBounds();

		// クリップ領域をタイトルバーの範囲に設定
		Shape clip = g2d.getClip();
		g2d.clip(gp);

		// タイトルの塗りつぶし
		g2d.setColor(mTitleFillColor);
		g2d.fill(rect);

		// タイトルバー部分に縞模様を書き込む
		// 長方形を再利用
		g2d.setColor(mTitleLineColor);
		g2d.setStroke(new BasicStroke(2));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		// Striped as in RoundBorder; with height 24, lines fall at 2, 6, 10, 14, 18 and 22.
		for (int i = rect.y; i < rect.y + rect.height; i += 4) {
			g2d.draw(new Line2D.Float(rect.x, i, rect.x + rect.width, i));
		}

		// フォントの描画
		g2d.setFont(mFont);
		g2d.setColor(mFontColor);
		// The title is drawn before super.paint, so child components paint over it.
		g2d.drawString(mTitle, 16, mFm.getHeight() + 1);

		// The clip is set back from the title bar, so children below it are drawn too.
		g2d.setClip(clip);
		// 中身のコンポーネントの描画
		super.paint(g);
	}

	public void update(Graphics g) {
		// Calling paint directly skips the default update, which would clear the whole area before
		// every repaint.
		paint(g);
	}

	public Insets getInsets() {
		// Returns the stored instance; layout managers place children inside it.
		return mInsets;
	}

}
