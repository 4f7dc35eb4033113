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

/**
 * 角丸の線を実装し、影を実装したパネル<br>
 * 角丸の四角形の線を引く。 ただし、中身もある程度の大きさが必要なら確保す。
 * リアルタイムに変更が適用されるように描画
 */
public class RoundLinePanel2 extends RoundLinePanel {

	/**
	 * 影の色
	 */
	protected Color mShadowColor;

	/**
	 * 影の幅
	 */
	protected Insets mShadowInsets;

	/**
	 * 影をグラデーションにするか
	 */
	protected boolean mIsShadowGradient;

	/**
	 * コンストラクタ
	 */
	public RoundLinePanel2() {
		// super() has already set these; line width 0 gives BasicStroke(0), the thinnest line. The
		// shadow widths start at 0, no shadow, until setShadowidth is called.
		setInsets(7, 12, 7, 12);
		setShadowidth(0, 0, 0, 0);
		setLineWidth(0);
		setRadius(8);
		setLineColor(Color.gray);
		setShadowColor(new Color(70, 70, 70, 128));
		setShadowGradient(true);
		setFillPanel(true);
		setDrawLine(true);
	}

	/**
	 * @param shadowColor 影の色を設定
	 */
	public void setShadowColor(Color shadowColor) {
		mShadowColor = shadowColor;
	}

	/**
	 * @param top 上の影幅
	 * @param left 左の影幅
	 * @param bottom 下の影幅
	 * @param right 右の影幅
	 */
	public void setShadowidth(int top, int left, int bottom, int right) {
		mShadowInsets = new Insets(top, left, bottom, right);
	}

	/**
	 * 影をグラデーションにするかの設定
	 * @param isShadowGradient グラデーションにするならtrue ベタ塗りにするならfalse
	 */
	public void setShadowGradient(boolean isShadowGradient) {
		mIsShadowGradient = isShadowGradient;
	}

	/**
	 * 中身の幅に影の幅を加えたものを得る
	 * @return Insets 上下左右の幅
	 * @see javax.swing.JComponent#getInsets()
	 */
	public Insets getInsets() {
		// A new Insets on every call, content plus shadow: the defaults 7, 12, 7, 12 with a shadow
		// of 4 on every side give 11, 16, 11, 16.
		return new Insets(mInsets.top + mShadowInsets.top, mInsets.left
				+ mShadowInsets.left, mInsets.bottom + mShadowInsets.bottom,
				mInsets.right + mShadowInsets.right);
	}

	/**
	 * 描画
	 * @param g 描画途中のGraphics
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	public void paintComponent(Graphics g) {
		// 不透明でないなら終了
		if (!isOpaque()) {
			return;
		}

		Dimension dim = getSize();
		Graphics2D g2d = (Graphics2D) g;

		// 現在のグラフィックス属性をバックアップ
		AffineTransform at = g2d.getTransform();
		Shape shape = g2d.getClip();
		Color oc = g2d.getColor();
		Font of = g2d.getFont();
		Object antialiasing = g2d
				.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke stroke = g2d.getStroke();

		// アンチエイリアスを有効にする
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Negative shadow widths count as 0, so no shadow is drawn when all of them are zero or
		// negative.
		int inset = getMaxInset(mShadowInsets);
		if (inset > 0) {
			// 影があるなら描く

			if (mIsShadowGradient) {
				// 影を実装する時の透明度
				// 影の幅の分だけ影を引く
				// 引くたびに影の透明化された部分は見えなくなる
				// 影の透明度÷影幅が透明度なので、
				// (影の幅+1)*透明度の絶対値が影の色の絶対値になる
				g2d.setColor(new Color(mShadowColor.getRed(), mShadowColor
						.getGreen(), mShadowColor.getBlue(), mShadowColor
						.getAlpha()
						/ inset));

				// inset+1 layers, each one pixel smaller per side, pile up so opacity rises toward
				// the middle: alpha 128 with inset 4 gives 32 per layer and about 125 where all
				// five overlap. Integer division gives 0 once the inset exceeds the alpha.
				for (int i = 0; i < inset + 1; i++) {
					g2d.fillRoundRect(i, i, dim.width - i * 2, dim.height - i
							* 2, mRadius + inset - i, mRadius + inset - i);
				}
			} else {
				// べた塗り
				g2d.setColor(mShadowColor);
				// The arc grows with the shadow width so the shadow's corners stay close to
				// concentric with the panel's.
				g2d.fillRoundRect(0, 0, dim.width, dim.height,
						mRadius + inset, mRadius + inset);
			}
		}

		if (mFillPanel) {
			// パネルを塗りつぶし
			g2d.setColor(getBackground());
			// The body sits inside the shadow widths, and the minus 1 keeps its right and bottom
			// edges inside the component: width 200 with shadows of 4 gives x 4 and width 191.
			g2d.fillRoundRect(mShadowInsets.left, mShadowInsets.top, dim.width
					- mShadowInsets.left - mShadowInsets.right - 1, dim.height
					- mShadowInsets.top - mShadowInsets.bottom - 1, mRadius,
					mRadius);
		}

		// 線を引くなら引く
		if (mDrawLine) {
			g2d.setColor(mLineColor);
			g2d.setStroke(new BasicStroke(mLineWidth));
			// Strokeのコンストラクタの引数の幅は上下左右に均等に分かれる
			// そのため端から直に描くと中心は枠から線の幅の半分の場所を中心として描く
			g2d.drawRoundRect(mShadowInsets.left, mShadowInsets.top, dim.width
					- mShadowInsets.left - mShadowInsets.right - 1, dim.height
					- mShadowInsets.top - mShadowInsets.bottom - 1, mRadius,
					mRadius);
		}

		// グラフィックス属性を復元
		g2d.setTransform(at);
		g2d.setFont(of);
		g2d.setColor(oc);
		g2d.setClip(shape);
		g2d.setStroke(stroke);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);

	}

	/**
	 * インセットの中で一番大きいものを取得
	 * @param insets 原本のインセット
	 * @return 整数
	 */
	private int getMaxInset(Insets insets) {
		// Starting from 0 keeps the result non-negative.
		return Math.max(Math.max(Math.max(Math.max(0, insets.top),
				insets.left), insets.bottom), insets.right);
	}
}
