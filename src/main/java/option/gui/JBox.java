package option.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * タイトル付きボックス
 * タイトル付きボックスです。
 *
 */
public class JBox extends JPanel {
    /** Disabled時の色 */
    public static final Color DEF_DISABLED_COLOR = new Color(0x808080);

    /** 内部インセット */
    private Insets      mInsets;

    /** このクラスで使用するフォントのメトリクス */
    private FontMetrics mFm;

    /** ボーダータイトル */
    private String      mTitle;

    /** タイトル文字色 */
    private Color       mTitleColor;

    /** 枠色 */
    private Color       mBorderColor;

    /** このコンポーネントで表示を行うとき用のフォント */
    private Font        mFont;

    /**
     * コンストラクタ
     * @param title タイトル
     * @param font フォント
     */
    public JBox(String title, Font font) {
        // setFont must run before setInsets, because setInsets reads the metrics that setFont
        // sets.
        setFont(font);
        mTitle = title;
        setInsets(2, 5, 5, 5);
        setTitleColor(Color.black);
        setBorderColor(Color.black);
    }

    /**
     * ボーダータイトル設定
     * @param title 表示文字列
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * タイトル取得
     * @return ボーダーのタイトル
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * フォントセット
     * @param font
     */
    public void setFont(Font font) {
        mFont=font;
        // A later font change does not recompute the insets. setInsets has to be called again.
        mFm = getFontMetrics(mFont);
    }

    /**
     * フォント取得
     *
     * @return フォント
     */
    public Font getFont() {
        return mFont;
    }

    /**
     * インセット設定
     * @param top 上
     * @param left 左
     * @param bottom 下
     * @param right  右
     */
    public void setInsets(int top, int left, int bottom, int right) {
        // The top inset reserves one line of the title font. For example, a font height of 16
        // gives 18 with the default top of 2.
        mInsets = new Insets(mFm.getHeight()+top, left, bottom, right);
    }

    /**
     * タイトル色設定
     * @param color タイトル色
     */
    public void setTitleColor(Color color) {
        mTitleColor=color;
    }

    /**
     * タイトル色取得
     * @return タイトル色
     */
    public Color getTitleColor() {
        if(this.isEnabled()) return mTitleColor;
        return DEF_DISABLED_COLOR;
    }

    /**
     * 枠色設定
     * @param color 枠色
     */
    public void setBorderColor(Color color) {
        mBorderColor=color;
    }

    /**
     * 枠色取得
     * @return 枠色
     */
    public Color getBorderColor() {
        if(this.isEnabled()) return mBorderColor;
        return DEF_DISABLED_COLOR;
    }

    /**
     * コンポーネントEnable設定
     * @param enabled enableならばtrue,disableならばfalse
     */
    public void setEnabled(boolean enabled) {
        // Children are switched first, then this box. The getters below then return gray for the
        // title and the frame.
        int max = getComponentCount();
        for(int i=0; i<max; i++)
            getComponent(i).setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * 再描画
     * @param g グラフィックリソース
     */
    public void paint(Graphics g) {
        // update draws the frame and the title; the children are painted after it.
        update(g);
        paintChildren(g);
    }

    /**
     * 更新(再描画)
     * @param g グラフィックリソース
     */
    public void update(Graphics g) {
        // ボーダーの描画
        Dimension size = getSize();
        // The integer division comes first. A font height of 16 gives 16/4*3 = 12, the y of the
        // top line.
        int line_pos = mFm.getHeight()/4*3;
        g.setColor(getBorderColor());
        g.drawLine(2, line_pos, 2, size.height-1);                  // 左ボーダーライン
        g.drawLine(size.width-2, line_pos, size.width-2, size.height-1); // 右ボーダーライン
        g.drawLine(2, size.height-1, size.width-2, size.height-1);          // 底ボーダーライン

        // A null or empty title gives one unbroken top line.
        if(mTitle != null && mTitle.length() > 0) {
            // The gap is symmetric, with 3 pixels on each side. A width of 200 and a title width
            // of 60 give stx = 67 and edx = 133 around text at 70–130.
            int stx = (size.width - mFm.stringWidth(mTitle))/2-3;
            int edx = size.width - stx;

            g.drawLine(2, line_pos, stx, line_pos);                     // タイトル左のボーダーライン
            g.drawLine(edx, line_pos, size.width-2, line_pos);  // タイトル右のボーダーライン

            // タイトル文字列描画
            g.setColor(getTitleColor());
            g.setFont(mFont);
            g.drawString(mTitle, (size.width-mFm.stringWidth(mTitle))/2, mFm.getHeight());
        }
        else
            g.drawLine(2, line_pos, size.width-2, line_pos);    // 上タイトルのないボーダーライン
    }

    /**
     * 内部用インセット取得
     * @return インセット
     */
    public Insets getInsets() {
        // This returns the stored instance, so a caller that changes it alters this box's layout.
        return mInsets;
    }
}
