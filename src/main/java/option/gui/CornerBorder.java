/*
 * Swing Border that paints only L-shaped marks at the four corners, each built from a horizontal
 * and a vertical bar in mLineColor. The insets reserve space on the left and right for the marks.
 * paintBorder saves the Graphics state, draws eight bars and restores the state, so the caller's
 * Graphics is left as it found it.
 */
package option.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.border.Border;

/**
 * 四隅がL字になっている線を引くボーダー
 *
 */
public class CornerBorder implements Border {

    /** ボーダー情報 */
    private Insets mInsets;

    /** 線色 */
    private Color mLineColor = new Color(195, 174, 150);

    /** 太さ */
    private int mLineWidth;

    /** 大きさ */
    private int mCornerSize = 7;

    /** コンストラクタ
     */
    public CornerBorder() {
        // Must be set before setInsets, which adds mLineWidth into the side insets. mCornerSize is
        // already 7 from its initializer.
        mLineWidth = 2;
        setInsets(0, 0, 0, 0);
    }

    /** Insetsのセット
     * @param top
     * @param left
     * @param bottom
     * @param right
     */
    public void setInsets(int top, int left, int bottom, int right) {
        // Left and right grow by corner size plus line width, 7+2=9, so setInsets(0,0,0,0) gives
        // (0,9,0,9). Top and bottom get nothing extra.
        mInsets = new Insets(top, left + mCornerSize + mLineWidth, bottom, right + mCornerSize + mLineWidth);
    }

    // super
    @Override
    public Insets getBorderInsets(Component c) {
        return mInsets;
    }

    // super
    @Override
    public boolean isBorderOpaque() {
        // Only the corner marks are painted, so the rest of the border area shows whatever lies
        // beneath.
        return false;
    }

    // super
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

        // Save values
        Graphics2D g2d = (Graphics2D) g;
        AffineTransform savedTransform = g2d.getTransform();
        Shape savedClip = g2d.getClip();
        Color savedColor = g2d.getColor();
        Font savedFont = g2d.getFont();
        Object savedAA = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Stroke savedStroke = g2d.getStroke();

        // Program locals
        int x0 = x + 1;
        // x0 and y0 sit one pixel in from the origin; x1 and y1 are the last pixel column and row.
        int x1 = x + width - 1;
        int xsmall = mLineWidth - 1;
        int xlarge = mCornerSize - 1;
        int y0 = y + 1;
        int y1 = y + height - 1;
        int ysmall = mLineWidth - 1;
        int ylarge = mCornerSize - 1;

        // Draw...
        g2d.setColor(mLineColor);
        // drawRect outlines a (w+1)×(h+1) area, so w=6 and h=1 give a 7×2 bar, matching
        // mCornerSize and mLineWidth.
        g2d.drawRect(x0, y0, xlarge, ysmall);
        g2d.drawRect(x0, y0, xsmall, ylarge);
        g2d.drawRect(x0, y1 - ysmall, xlarge, ysmall);
        g2d.drawRect(x0, y1 - ylarge, xsmall, ylarge);
        // The right and bottom bars are shifted back by their own size so that their far edges
        // land on x1 and y1.
        g2d.drawRect(x1 - xlarge, y0, xlarge, ysmall);
        g2d.drawRect(x1 - xsmall, y0, xsmall, ylarge);
        g2d.drawRect(x1 - xlarge, y1 - ysmall, xlarge, ysmall);
        g2d.drawRect(x1 - xsmall, y1 - ylarge, xsmall, ylarge);

        // Restore values
        g2d.setTransform(savedTransform);
        g2d.setFont(savedFont);
        g2d.setColor(savedColor);
        g2d.setClip(savedClip);
        g2d.setStroke(savedStroke);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAA);
    }

}
