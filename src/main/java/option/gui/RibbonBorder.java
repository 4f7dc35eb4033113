/*
 * A Swing Border that paints a ribbon-shaped title band across the top of a component: a notched
 * tip in tipColor, a thin bar in barColor, a background strip in backColor, and the title text.
 * getBorderInsets reserves the ribbon height plus the title insets at the top, so the component's
 * content starts below the band. The setters only store values; paintBorder reads them on each
 * paint and restores the Graphics state it changed.
 */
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
import java.awt.geom.GeneralPath;

import javax.swing.border.Border;

public class RibbonBorder implements Border {

	/** フレームの外側パディング */
	private Insets mInsets;

	/** タイトルの外側パディング：直線部分の幅 */
	private Insets titleInsets;

	/** フォントメトリクス */
	private FontMetrics mFm;

	/** フレーム本体の色 */
	private Color mFillcolor;

	/** 文字の色 */
	private Color mFontColor;

	/** リボンの色 */
	private Color tipColor;
	private Color barColor;
	private Color backColor;

	/** 文字情報 */
	private String mTitle;
	private Font mFont;
	
	/** リボンの高さ */
	private int ribbonHeight;

	public RibbonBorder(String title){
		this(title, 14);
	}
	
	public RibbonBorder(String title, int fontSize) {
		mTitle = title;
		
		// フォント設定
		setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, fontSize));

		// With the default title insets, getBorderInsets gives top 0 + 29 + 8 + 0 = 37, left 8,
		// bottom 0 and right 8.
		ribbonHeight = 29;

		setInsets(
				0
				, 0
				, 0
				, 0
				);

		setTitleInsets(
				8
				, 8
				, 0
				, 8
				);
		
		// 文字色設定
		setFontColor(new Color(43, 42, 37));

		// タイトルの色設定
		setTitleColor(
				new Color(99, 99, 99)
				, new Color(239, 119, 0)
				, new Color(199, 197, 192)
				);
		
		// フレーム色設定
		setFillColor(Color.LIGHT_GRAY);
	}

	//====================================================================================================
	// 設定
	//====================================================================================================
	
	/**
	 * フレームのフォント設定を変更する
	 * @param font 文字の種類
	 */
	public void setFont(Font font) {
		// Clearing the cached metrics makes paintBorder fetch them again for the new font.
		mFont = font;
		// メトリクスクリア
		mFm = null;
	}

	/**
	 * フレームの文字の色を変更する
	 * @param color 文字の色
	 */
	public void setFontColor(Color color) {
		this.mFontColor = color;
	}

	/**
	 * フレームの色を変更する
	 * @param color フレームの色
	 */
	public void setFillColor(Color color) {
		this.mFillcolor = color;
	}

	/**
	 * フレームの色を取得する
	 * @return フレームの色
	 */
	public Color getFillColor() {
		return this.mFillcolor;
	}

	/**
	 * フレームのタイトルの色を変更する。
	 * @param tipColor リボンタイトルのtipの色。リボンを構成する外側の濃い色部分
	 * @param barColor リボンタイトルのBarの色。リボンを構成する間の薄い部分
	 * @param backColor リボンタイトルの背景の色。リボンを構成する内側の中間色部分
	 */
	public void setTitleColor(Color tipColor, Color barColor, Color backColor) {
		this.tipColor = tipColor;
		this.barColor = barColor;
		this.backColor = backColor;
	}

	/**
	 * フレームのタイトルの文字を変更する
	 * @param title	フレームのタイトル文字
	 */
	public void setTitle(String title){
		this.mTitle = title;
	}

	/**
	 * フレームの外側の余白を指定する
	 * @param top 上側
	 * @param left 左側
	 * @param bottom 下側
	 * @param right 右側
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		// paintBorder positions the ribbon from titleInsets only; these values just add to the
		// insets that getBorderInsets reports.
		mInsets = new Insets(top, left, bottom, right);
	}

	/**
	 * フレームに貼るタイトルの余白を指定する
	 * @param top	：上側
	 * @param left	：左側
	 * @param bottom	：下側
	 * @param right ：右側
	 */
	public void setTitleInsets(int top, int left, int bottom, int right) {
		titleInsets = new Insets(top, left, bottom, right);
	}

	//====================================================================================================
	// Border メソッドオーバーライド
	//====================================================================================================

	@Override
	public Insets getBorderInsets(Component perent) {

		return new Insets(
				mInsets.top + ribbonHeight + titleInsets.top + titleInsets.bottom
				, mInsets.left + titleInsets.left
				, mInsets.bottom
				, mInsets.right + titleInsets.right
				);
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}
	
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		
		Dimension size = new Dimension(width, height);
		
		Graphics2D g2 = (Graphics2D)g;
		// The transform, clip, color, font, antialias hint and stroke are saved here and restored
		// at the end, so later painting with the same Graphics is unaffected.
		AffineTransform orgTransform = g2.getTransform();
		Shape orgClip = g2.getClip();
		Color orgColor = g2.getColor();
		Font orgFont = g2.getFont();
		Object orgRenderingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke orgStroke = g2.getStroke();

		// Metrics need a Graphics, so they are created on the first paint after construction or
		// after setFont.
		if(mFm == null){
			mFm = g.getFontMetrics(mFont);
		}

		//====================================================================================================
		// タイトル部表示
		//====================================================================================================

		int titleTipWidth = 12;	// リボンTipの幅
		int titleBarWidth = 2;	// タイトルのBar幅
		
		// タイトル幅を算出
		int titleWidth = (size.width - titleInsets.left - titleInsets.right) - titleTipWidth - titleBarWidth;

		// このターンの左
		int curLeft = titleInsets.left;				// 一番外側
		// With the default insets the tip spans x 8 to 20, the bar 20 to 22, and the strip starts
		// at 22. Coordinates are relative to the Graphics origin; the x and y arguments are not
		// added.
		int barLeft = titleInsets.left + titleTipWidth;		// BAR（リボンTipとリボン本体間の仕切り）
		int backLeft = barLeft + titleBarWidth;		// リボン本体

		int curTop = titleInsets.top;

		// リボン張り出し部の描画
		GeneralPath gp = new GeneralPath();
		// Outlines the tip with a V notch in its left edge: down 30% of the height, in to half the
		// tip width at mid-height, back out at 70%, then around the rectangle. With height 29 and
		// top 8, the notch apex is at (14, 22.5).
		gp.moveTo(curLeft, curTop);
		gp.lineTo(curLeft, curTop + (ribbonHeight * 0.3f));
		gp.lineTo(curLeft + (titleTipWidth * 0.5f), curTop + (ribbonHeight * 0.5f));
		gp.lineTo(curLeft, curTop + (ribbonHeight * 0.7f));
		gp.lineTo(curLeft, curTop + ribbonHeight);
		gp.lineTo(barLeft, curTop + ribbonHeight);
		gp.lineTo(barLeft, curTop);
		gp.closePath();

		// フラッグ部の描画
		g2.setColor(tipColor);		// ＴＩＰの描画
		g2.fill(gp);
		
		g2.setColor(barColor);		// Bar
		g2.fillRect(barLeft, curTop, titleBarWidth, ribbonHeight);
		
		g2.setColor(backColor);	// 背景
		g2.fillRect(backLeft, curTop, titleWidth, ribbonHeight);

		// 文字列の描画
		g2.setFont(mFont);
		g2.setColor(mFontColor);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// For a 14-point font the baseline is at x = 22 + 12.6 = 34.6 and y = 14.5 + 4.2 + 8 =
		// 26.7, which places the text roughly centred in the 29-pixel band.
		g2.drawString(mTitle, backLeft + (mFont.getSize() * 0.9f), (ribbonHeight * 0.5f) + (mFont.getSize() * 0.3f) + curTop);
		
		// 後しまつ
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, orgRenderingHint);
		g2.setTransform(orgTransform);
		g2.setFont(orgFont);
		g2.setColor(orgColor);
		g2.setClip(orgClip);
		g2.setStroke(orgStroke);
	}

}
