package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

/**
 * 丸角のPanel
 * 
 */
public class RoundPanel extends Panel {

	/**
	 * ボーダーの幅
	 */
	private Insets mInsets;
	/**
	 * ボーダーの四隅の丸さ
	 */
	private int mRadius = 5;
	/**
	 *  線の色
	 */
	private Color mLineColor;
	/**
	 * 中の塗りつぶし色
	 */
	private Color mFillColor;

	/**
	 *  バッファ
	 */
	private Image mBuffer;
	/**
	 *  バッファのグラフィックス
	 */
	private Graphics mBufferGraphics;
	/**
	 *  線の幅
	 */
	private int mWidth = 1;

	/**
	 * コンストラクタ
	 * @param radius 丸さ
	 * @param fillColor 中の塗りつぶし色
	 * @param lineColor 線の色
	 * @param top 　上の幅
	 * @param left　左の幅
	 * @param bottom　下の幅
	 * @param right　右の幅
	 */
	public RoundPanel(int radius, Color fillColor, Color lineColor,
			int top, int left, int bottom, int right) {
		super();
		mRadius = radius;
		setInsets(top, left, bottom, right);
		setColor(lineColor, fillColor);
	}

	/**
	 * マネージャ指定
	 * @param layout マネージャ
	 */
	public RoundPanel(LayoutManager layout) {
		// This constructor sets no colours; the insets are 0 until setInsets is called.
		super(layout);
		setInsets(0, 0, 0, 0);
	}

	/**
	 * 色設定
	 * @param lineColor 線の色
	 * @param fillColor 中の塗りつぶし色
	 */
	public void setColor(Color lineColor, Color fillColor) {
		mLineColor = lineColor;
		mFillColor = fillColor;
	}

	/**
	 * 線の幅設定
	 * @param width 幅
	 */
	public void setWidth(int width) {
		mWidth = width;
	}

	/**
	 * ボーダーの幅設定
	 * @param top　上
	 * @param left　左
	 * @param bottom　下
	 * @param right　右
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		mInsets = new Insets(top, left, bottom, right);
	}

	/**
	 * ボーダーの幅取得
	 * @return ボーダーの幅
	 */
	public Insets getInsets() {
		return mInsets;
	}

	public void paint(Graphics g) {

		Dimension dim = getSize();
		// 幅，高さの取得
		int hw = dim.width - 1;
		// hw and hh are the last pixel column and row, so the outline fits inside the image.
		int hh = dim.height - 1;
		// 丸角の半径の取得
		int r = mRadius;

		// バッファオブジェクトの作成
		mBuffer = createImage(hw + 1, hh + 1);
		// A new off-screen image is made on every paint, sized to the panel; createImage returns
		// null while the panel is not displayable.
		mBufferGraphics = mBuffer.getGraphics();

		// まずは背景をクリア
		mBufferGraphics.setColor(getBackground());
		mBufferGraphics.fillRect(0, 0, hw, hh);

		// キャスト
		Graphics2D g2 = (Graphics2D) mBufferGraphics;
		// アンチエイリアス
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// 外周ループ
		GeneralPath path = new GeneralPath();
		// Each arc's box is r by r, so a corner's radius is r/2; r 10 gives corners of radius 5.
		// connect true joins the arcs to the straight edges.
		path.moveTo(0, r);
		path.lineTo(0, hh - r);
		path.append(new Arc2D.Float(0, hh - r, r, r, 180, 90, Arc2D.OPEN),
				true);
		path.lineTo(hw - r, hh);
		path.append(new Arc2D.Float(hw - r, hh - r, r, r, 270, 90,
				Arc2D.OPEN), true);
		path.lineTo(hw, r);
		path.append(new Arc2D.Float(hw - r, 0, r, r, 0, 90, Arc2D.OPEN),
				true);
		path.lineTo(r, 0);
		path.append(new Arc2D.Float(0, 0, r, r, 90, 90, Arc2D.OPEN), true);
		path.closePath();

		// 外周を描く線幅の設定
		g2.setStroke(new BasicStroke(mWidth));
		mBufferGraphics.setColor(mFillColor);
		// Fill first, then the outline on top, so the stroke of width mWidth is not covered.
		g2.fill(path);

		mBufferGraphics.setColor(mLineColor);
		g2.draw(path);

		// 実際のグラフィックに転送
		g.drawImage(mBuffer, 0, 0, this);
		mBufferGraphics.dispose();

		// 子孫コンポーネント描画
		super.paint(g);

	}

	/**
	 * Skips the default update, which would clear the whole area first.
	 */
	public void update(Graphics g) {
		// 背景をクリアせずに描画
		paint(g);
	}

}
