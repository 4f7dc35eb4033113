package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

/**
 * 角丸の線を実装したパネル <br>
 * 角丸の四角形の線を引く。
 * リアルタイムに変更が適用されるように描画
 */
public class RoundLinePanel extends JPanel {

	/**
	 * 線の色
	 */
	protected Color mLineColor;

	/**
	 * 中身の幅
	 */
	protected Insets mInsets;

	/**
	 * 角丸の半径
	 */
	protected int mRadius;

	/**
	 * 線の幅
	 */
	protected int mLineWidth;

	/**
	 * 線を表示するか
	 */
	protected boolean mDrawLine;

	/**
	 * このパネルの背景を塗りつぶすか
	 */
	protected boolean mFillPanel;

	/**
	 * コンストラクタ
	 */
	public RoundLinePanel() {
		setInsets(7, 12, 7, 12);
		setLineWidth(1);
		setRadius(8);
		setLineColor(Color.gray);
		setFillPanel(true);
		setDrawLine(true);
	}

	/**
	 * 線を引くペンの色を設定
	 * @param lineColor 線の色
	 */
	public void setLineColor(Color lineColor) {
		mLineColor = lineColor;
	}

	/**
	 * 線の幅を設定
	 * @param width 幅
	 */
	public void setLineWidth(int width) {
		mLineWidth = width;
	}

	/**
	 * 上下左右の幅を設定 
	 * @param top 上
	 * @param left 左
	 * @param bottom 下
	 * @param right 右
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		mInsets = new Insets(top, left, bottom, right);
	}

	/**
	 * 半径を設定
	 * @param radius 半径
	 */
	public void setRadius(int radius) {
		mRadius = radius;
	}

	/**
	 * 線を表示するかの設定
	 * @param drawLine 線を引くならtrue 引かないならfalse
	 */
	public void setDrawLine(boolean drawLine) {
		mDrawLine = drawLine;
	}

	/**
	 * パネルを塗りつぶすかの設定
	 * @param fillPanel パネル本体を塗りつぶすならtrue 塗りつぶさないならfalse
	 */
	public void setFillPanel(boolean fillPanel) {
		mFillPanel = fillPanel;
	}

	/**
	 * 中身の幅を得る
	 * @return Insets 上下左右の幅
	 * @see javax.swing.JComponent#getInsets()
	 */
	public Insets getInsets() {
		return mInsets;
	}

	/**
	 * 描画
	 * @param g 描画途中のGraphics
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	public void paintComponent(Graphics g) {

		// 不透明でないなら終了
		if (!isOpaque()) {
			// A panel that is not opaque paints nothing here, neither background nor line.
			return;
		}

		Dimension dim = getSize();
		Graphics2D g2d = (Graphics2D) g;

		// 現在のグラフィックス属性をバックアップ
		AffineTransform at = g2d.getTransform();
		// Saved and restored at the end so the hint and stroke set below do not carry over to
		// children painted with the same Graphics.
		Shape shape = g2d.getClip();
		Color oc = g2d.getColor();
		Font of = g2d.getFont();
		Object antialiasing = g2d
				.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke stroke = g2d.getStroke();

		// アンチエイリアスを有効にする
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// パネルを塗りつぶし
		if (mFillPanel) {
			// The fill starts one pixel inside the line and its arc shrinks by the line width:
			// with width 1 it covers the whole panel with arc 7.
			g2d.setColor(getBackground());
			// パネルの端から線の幅分を中身として描画
			g2d.fillRoundRect(mLineWidth - 1, mLineWidth - 1,
					dim.width - mLineWidth * 2 + 2,
					dim.height - mLineWidth * 2 + 2, mRadius - mLineWidth,
					mRadius - mLineWidth);
		}

		// 線を引くなら引く
		if (mDrawLine) {
			// With width 4 the path sits at 2 and is 4 smaller, so the stroke reaches the panel's
			// edges; odd widths round the offset down.
			g2d.setColor(mLineColor);
			g2d.setStroke(new BasicStroke(mLineWidth));
			// Strokeのコンストラクタの引数の幅は上下左右に均等に分かれる
			// そのため端から直に描くと中心は枠から線の幅の半分の場所を中心として描くことにする
			g2d.drawRoundRect(mLineWidth / 2, mLineWidth / 2, dim.width
					- mLineWidth, dim.height - mLineWidth, mRadius, mRadius);
		}

		// グラフィックス属性を復元
		g2d.setTransform(at);
		g2d.setFont(of);
		g2d.setColor(oc);// 色復元
		g2d.setClip(shape); // クリップ領域を復元
		g2d.setStroke(stroke); // 線幅を復元
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);

	}

}
