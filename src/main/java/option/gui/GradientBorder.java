package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.border.Border;

/**
 * グラデーションを使ったボーダー
 *
 */
public class GradientBorder implements Border {
    /** 内部個人用インセット */
    protected Insets      mInsets;

    /** FontMetrics */
    protected FontMetrics mFm;

    /** ライン色 */
    protected Color       mLineColor;

    /** ウィンドウ背景色 */
    protected Color       mFillcolor;

    /** フォント色 */
    protected Color       mFontColor;

    /** 表示文字列 */
    protected String      mTitle;

    /** このコンポーネントで表示を行うとき用のフォント */
    protected Font        mFont;

    /** タイトル枠線の色 */
    protected Color       mTitleLineColor;

    /** グラデーション色指定用 Gradient Defines */
    protected GradientDefine[] mGradientDefines;

    /**
     * コンストラクタ
     * @param title ボーダー文字列
     */
    public GradientBorder(String title) {
        this(title, 12);
    }

    /**
     * コンストラクタ
     * @param title ボーダー文字列
     * @param fontSize フォントサイズ
     */
    public GradientBorder(String title, int fontSize) {
        mTitle = title;

        // If this font name is not installed, Java substitutes a default font, so the title still
        // renders.
        setFont(new Font("ＭＳ　Ｐゴシック", Font.PLAIN, fontSize));
        // setInsets adds 24 to the top for the title band, so this gives top 26, left 5, bottom 5
        // and right 5.
        setInsets(2, 5, 5, 5);
        setFontColor(new Color(0x464D46));
        setLineColor(new Color(0xACAFB3));
        setFillColor(Color.LIGHT_GRAY);
        setTitleLineColor(new Color(0x7E683F));
        // Only the y values are used, as fractions of the 23-pixel title band. After int
        // truncation the strips cover y 0–11, 11–18 and 18–23.
        setGradientDefines(new GradientDefine[]{
                new GradientDefine(0.0f, 0.0f, new Color(0xF4F0E1), 0.0f, 0.5f, new Color(0xECDEB5)),
                new GradientDefine(0.0f, 0.5f, new Color(0xE2CB8D), 0.0f, 0.8f, new Color(0xEAF5D3)),
                new GradientDefine(0.0f, 0.8f, new Color(0xEAF5D3), 0.0f, 1.0f, new Color(0xA38C58))
        });
    }

    /**
     * フォントセット
     * @param font フォント
     */
    public void setFont(Font font) {
        mFont=font;
        // Metrics need a Graphics or a Component, so they are fetched lazily in paintBorder or
        // getMinimumSize.
        mFm = null; // 再取得させるために null に戻す
    }

    /**
     * 文字色設定
     * @param color 文字色
     */
    public void setFontColor(Color color) {
        mFontColor=color;
    }

    /**
     * ライン色設定
     * @param color ライン色
     */
    public void setLineColor(Color color) {
        mLineColor=color;
    }

    /**
     * 塗色色設定
     * @param color 塗色
     */
    public void setFillColor(Color color) {
        mFillcolor=color;
    }

    /**
     * 塗色取得
     * @return 塗色
     */
    public Color getFillColor() {
        return mFillcolor;
    }

    /**
     * タイトル枠色設定
     * @param color タイトル枠色
     */
    public void setTitleLineColor(Color color) {
        mTitleLineColor = color;
    }

    /**
     * タイトル枠色取得
     * @return タイトル枠色
     */
    public Color getTitleLineColor() {
        return mTitleLineColor;
    }

    /**
     * タイトル設定
     * @param title タイトル
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * インセット設定
     * @param top    上
     * @param left   左
     * @param bottom 下
     * @param right  右
     */
    public void setInsets(int top, int left, int bottom, int right) {
        // The extra 24 clears the title frame, which is drawn from y = 0 to y = 23 inclusive.
        mInsets = new Insets(24+top, left, bottom, right);
    }

    /**
     * ボーダーインセットを取得
     * @param c コンポーネント
     * @return インセット
     */
    public Insets getBorderInsets(Component c) {
        // This returns the stored instance itself, so a caller that changes it changes this
        // border's insets.
        return mInsets;
    }

    /**
     * ボーダーが不透明かどうかを取得
     * @return 常にtrue
     */
    public boolean isBorderOpaque() {
        return true;
    }

    /**
     * グラデーション色指定クラス設定
     * @param defines グラデーション色設定クラス
     */
    public void setGradientDefines(GradientDefine[] defines) {
        mGradientDefines = defines;
    }

    /**
     * ボーダー描画
     * @param g コンポーネントのグラフィックス
     * @param x 左座標
     * @param y 上座標
     * @param w 幅
     * @param h 高さ
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        Dimension size = new Dimension(w, h);
        Graphics2D g2d = (Graphics2D)g;

        // 与えられたグラフィックリソースのパラメータをバックアップしておく
        AffineTransform org_at = g2d.getTransform();
        // State is saved because the Graphics is shared with the component. Everything changed
        // below is restored at the end.
        Shape org_clip = g2d.getClip();
        Color org_color = g2d.getColor();
        Font org_font = g2d.getFont();
        Object org_antialias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Stroke org_stroke = g2d.getStroke();

        if(mFm == null) // FontMetricsが未取得ならここで取得する
            mFm = g.getFontMetrics(mFont);

        // 座標変換
        g2d.translate(x, y);

        // アンチエイリアシングON
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // 外枠線描画
        g2d.setColor(mLineColor);
        g2d.drawRect(0, 0, size.width-1, size.height-1);

        // グラデーション色指定
        int width = size.width;
        // アンチエイリアシングOFF
        int titleHeight = 23;    // タイトル部含む高さ
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        for(GradientDefine gradientDefine : mGradientDefines) {
            int y1 = (int)(titleHeight * gradientDefine.mY1);
            int y2 = (int)(titleHeight * gradientDefine.mY2);
            GradientPaint gp = new GradientPaint(0, y1, gradientDefine.mColor1, 0, y2, gradientDefine.mColor2);
            g2d.setPaint(gp);
            // The strip width is width − 1, so the strips stop short of the outer frame's right
            // line.
            g2d.fill(new Rectangle(0, y1, width-1, y2-y1));
        }

        g2d.setStroke(new BasicStroke(1.0f));
        g2d.setColor(mTitleLineColor);
        g2d.drawRect(0, 0, width-1, titleHeight);

        // 文字列の描画
        g2d.setFont(mFont);
        g2d.setColor(mFontColor);
        // The title starts 16 pixels in, with its baseline at font height plus 1. A null title counts
        // as empty.
        g2d.drawString(mTitle == null ? "" : mTitle, 16, mFm.getHeight()+1);

        // 与えられたグラフィックリソースのパラメータを復元
        g2d.setTransform(org_at);
        g2d.setFont(org_font);
        // Restoring the color also replaces the GradientPaint, since setColor sets the paint.
        g2d.setColor(org_color);
        g2d.setClip(org_clip);
        g2d.setStroke(org_stroke);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, org_antialias);

    }

    /**
     * ボーダー内の最小サイズ取得
     * @param c コンポーネント
     * @return 最小サイズ
     */
    public Dimension getMinimumSize(Component c) {
        // Calculate the minimum size.

        if(mFm == null) // FontMetricsが未取得ならここで取得する
            mFm = c.getFontMetrics(mFont);

        Insets insets = getBorderInsets(c);
        Dimension dim = new Dimension(insets.right + insets.left,
                                      insets.top   + insets.bottom);

        // A null title counts as empty. Example: a title 60 px wide with insets 5 + 5 gives 60 +
        // 32 = 92. The 32 is twice the 16-pixel title indent.
        dim.width = Math.max(mFm.stringWidth(mTitle == null ? "" : mTitle), dim.width) + 32;

        return dim;
    }
}

// ソースは以上です
