package option.gui;

import gui.basic.LabelComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

import option.gad.client.util.SwingUtil;

/**
 * Icon experimental implements.
 */
class IconPanel extends JPanel {

    /**
     * 24 points matches the 24-pixel inner square and the fixed baseline in paintSymbol.
     */
    protected static final Font FONT = new Font("monospaced", Font.BOLD, 24);

    /**
     * コンポーネントの推奨サイズを取得します。
     * @return 推奨サイズ
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(32, 32);
    }

    /**
     * コンポーネントの描画を行います。
     * @param g グラフィックスコンテキスト
     */
    @Override
    public void paint(Graphics g) {
        // paint is replaced entirely, so JPanel's own background, border and child painting do not
        // run here.
        paintBackground(g, getIconBackgroundColor());
        paintSymbol(g, getSymbol(), getSymbolColor());
    }

    /**
     * 背景色を取得します。
     * @return 背景色
     */
    protected Color getIconBackgroundColor() {
        return Color.BLUE;
    }

    /**
     * シンボル文字列を取得します。
     * @return シンボル文字列
     */
    protected String getSymbol() {
        return "！";
    }

    /**
     * シンボル色を取得します。
     * @return シンボル色
     */
    protected Color getSymbolColor() {
        return Color.WHITE;
    }

    /**
     * 背景を描画します。
     * @param g グラフィックスコンテキスト
     * @param bkColor 背景色
     */
    protected void paintBackground(Graphics g, Color bkColor) {
        // This draws a 32-pixel white square with a 4-pixel margin around the colored 24-pixel
        // face. drawRect with 31 and 23 covers exactly 32 and 24 pixels.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 32, 32);
        g.setColor(bkColor);
        g.fillRect(4, 4, 24, 24);
        g.setColor(Color.BLACK);
        g.drawRect(0, 0, 31, 31);
        g.drawRect(4, 4, 23, 23);
    }

    /**
     * シンボルを描画します。
     * 前提条件 サイズは32 fontは24のものしか対応していない
     * @param g グラフィックスコンテキスト
     * @param symbol シンボル文字列
     * @param color 色
     */
    protected void paintSymbol(Graphics g, String symbol, Color color) {
        g.setColor(color);
        g.setFont(FONT);
        // The symbol is centred horizontally on the actual width, but the baseline is fixed at 24,
        // which assumes a 32-pixel panel and the 24-point font.
        g.drawString(symbol, (getSize().width - g.getFontMetrics().stringWidth(symbol)) / 2, 24);
    }

    /**
     * フォントを設定し、配下のLabelComponentにも同じフォントを設定します。
     * @param font フォント
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        for (Component comp : SwingUtil.collectComponents(this)) {
            // Only LabelComponent children take the font. Other components are left unchanged.
            if (!(comp instanceof LabelComponent)) {
                continue;
            }
            comp.setFont(font);
        }
    }
}
