/*
 * Paints a Swing border: a one-pixel rectangular frame plus a filled rounded tab near the left
 * that holds the title text. getBorderInsets adds the label height to the top inset, so the
 * component's content starts below the tab. Font metrics are fetched lazily on the first paint and
 * dropped by setFont, so the tab width follows the current font. paintBorder saves the Graphics2D
 * state it touches and restores it afterwards. The title color is used for both the frame and the
 * tab fill.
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

import javax.swing.border.Border;

public class TitledLineBorder implements Border 
{
    private String mTitle;

	private Insets mInsets;

	/**
	 * Cached metrics of mFont; null means they are fetched again on the next paint.
	 */
	private FontMetrics mFm;

	private Font mFont;

	private Color mTitleColor;

	private Color mFontColor;

	/**
	 * Height of the title tab and the extra space added on top of the insets; the frame line and
	 * the text baseline are placed from it.
	 */
	private int mLabelHeight;

	private Color mFillcolor;

	protected int mRadius;

    public TitledLineBorder(String title)
    {
        this(title, 12);
    }

    /**
     * The label height comes from the font size, so size 12 gives a 20-pixel tab and a top inset
     * of 1 + 20 = 21.
     */
    public TitledLineBorder(String title, int fontSize)
    {
        mTitle = title;
        setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, fontSize));
        setLabelHeight(fontSize + 8);
        setRadius(5);
        setInsets(1,1,1,1);
        setFontColor(new Color(110, 110, 110));
        setTitleColor(new Color(210, 210, 210));
        setFillColor(Color.LIGHT_GRAY);
    }

    public void setFont(Font font)
    {
        mFont=font;
        // Clearing the metrics makes paintBorder measure the title with the new font instead of
        // the old one.
        mFm = null;
    }

    public void setFontColor(Color color)
    {
        mFontColor = color;
    }

    public void setFillColor(Color color)
    {
        mFillcolor = color;
    }

    public Color getFillColor()
    {
        return mFillcolor;
    }

    public void setTitleColor(Color color)
    {
        mTitleColor = color;
    }
    
    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setLabelHeight(int height)
    {
        mLabelHeight = height;
    }

    public void setRadius(int radius)
    {
        mRadius = radius;
    }

    public void setInsets(int top,int left,int bottom,int right)
    {
        mInsets = new Insets(top, left, bottom, right);
    }

	public Insets getBorderInsets(Component c)
	{
		// A new Insets is returned on each call, so callers never hold a reference to mInsets.
		return new Insets(mInsets.top + mLabelHeight, mInsets.left, mInsets.bottom, mInsets.right);
	}

	public boolean isBorderOpaque() 
	{
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
	{
		Dimension size = new Dimension(width, height);
		Graphics2D g2 = (Graphics2D) g;
		AffineTransform oldTransform = g2.getTransform();
        Shape savedClip = g2.getClip();
		Color savedColor = g2.getColor();
		Font savedFont = g2.getFont();
		Object savedAntialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Stroke savedStroke = g2.getStroke();

		if (mFm == null)
		{
			// Metrics need a Graphics, so they are taken here from the one being painted.
			mFm = g.getFontMetrics(mFont);
		}

		int left = x + 18;
		// Tab width is the title width plus 1.4 font sizes; a 50-pixel title in a 12-point font
		// gives (int)(50 + 16.8) = 66.
		int tabLength = (int)(mFm.stringWidth(mTitle) + mFont.getSize() * 1.4);
		int height2 = mLabelHeight;
		// One is taken off because drawRect covers width + 1 by height + 1 pixels, and this keeps
		// the frame inside the given bounds.
		int width2 = size.width - 1;
		int height3 = size.height - 1;
		int radius = mRadius;
		g2.setColor(mTitleColor);
		// The frame starts 30% of the way down the tab, so with a 20-pixel tab its top line lies
		// at y + 6 and its height shrinks by 6.
		g2.drawRect(x, (int) (y + height2 * 0.3), width2, (int) (height3 - height2 * 0.3));
		// Drawn after the frame, so the tab covers the part of the frame's top edge it overlaps.
		g2.fillRoundRect(left, y, tabLength, height2, radius, radius);
		g2.setFont(mFont);
		g2.setColor(mFontColor);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The text is indented 0.7 font sizes into the tab, with its baseline at mid-tab plus 0.4
		// font sizes; for size 12 and a 20-pixel tab that is left + 8.4 and y + 14.8.
		g2.drawString(mTitle, left + mFont.getSize() * 0.7f, height2 * 0.5f + y + (mFont.getSize() * 0.4f));

		g2.setTransform(oldTransform);
		g2.setFont(savedFont);
		g2.setColor(savedColor);
        g2.setClip(savedClip);
		g2.setStroke(savedStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntialias);
	}
}
