/*
 * Paints a RoundLinePanel whose rounded fill and outline are inset by separate offsets, then draws
 * a title string at a set position. The default top offset of 15 moves the rounded shape down, so
 * the title at (1, 0) sits above it. The shape is painted only when the panel is opaque, using the
 * inherited line width, radius, colors and fill and line flags. The title is always drawn. Font
 * metrics are cached lazily and reset by setFont, and each Graphics2D setting changed during
 * painting is restored at the end.
 */
package option.gui;

import java.awt.BasicStroke;
import java.awt.Color;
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

public class TitledRoundLinePanel extends RoundLinePanel
{
	protected FontMetrics mFm;

	protected Color mFontColor;

	protected String mTitle;

    protected Font mFont;

	protected int mTitleX;

	protected int mTitleY;

	/**
	 * Gap between the panel edge and the rounded shape on each side, kept apart from the insets
	 * given to setInsets.
	 */
	protected Insets mOffsets;

	public TitledRoundLinePanel(String title)
	{
		this(title, 12);
	}

	public TitledRoundLinePanel(String title, int fontSize)
	{
		mTitle = title;
		setFont(new Font("ＭＳ　Ｐゴシック", Font.PLAIN, fontSize));
		setTitlePosition(1, 0);
		setInsets(21, 12, 6, 12);
		setOffsets(15, 0, 0, 0);
		setFontColor(Color.black);
		setLineColor(Color.black);
	}

	public void setOffsets(int top, int left, int bottom, int right)
	{
		mOffsets = new Insets(top, left, bottom, right);
	}

	public void setFontColor(Color color)
	{
		mFontColor = color;
	}

	public void setTitlePosition(int x, int y)
	{
		mTitleX = x;
		mTitleY = y;
	}

    public void setFont(Font font)
    {
        mFont=font;
        mFm = null;
    }

    public void paintComponent(Graphics g)
	{
		Dimension size = getSize();
		Graphics2D g2 = (Graphics2D) g;
		AffineTransform oldTransform = g2.getTransform();
        Shape savedClip = g2.getClip();
		Color savedColor = g2.getColor();
        Font savedFont = g2.getFont();
		Object savedAntialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Stroke savedStroke = g2.getStroke();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
		if (isOpaque())
		{
			int innerWidth = size.width - mOffsets.left - mOffsets.right;
			int innerHeight = size.height - mOffsets.top - mOffsets.bottom;
			if (mFillPanel)
			{
				g2.setColor(getBackground());
				// The fill starts one pixel inside the stroke, so it lies under the outline and
				// leaves no gap. For a 200 by 100 panel with top offset 15 and line width 2 it
				// covers (1, 16, 198, 83), the same box the outline uses.
				g2.fillRoundRect(mLineWidth - 1 + mOffsets.left, mOffsets.top + mLineWidth - 1, innerWidth - (mLineWidth * 2) + 2, innerHeight - (mLineWidth * 2) + 2,
					mRadius - mLineWidth, mRadius - mLineWidth);
			}
			if (mDrawLine)
			{
				g2.setColor(mLineColor);
				g2.setStroke(new BasicStroke(mLineWidth));
				// Shifting by half the line width keeps the stroke, which BasicStroke centres on
				// the path, inside the inner area.
				g2.drawRoundRect(mLineWidth / 2 + mOffsets.left, mOffsets.top + mLineWidth / 2, innerWidth - mLineWidth, innerHeight - mLineWidth, mRadius, mRadius);
			}
		}
		if (mFm == null)
		{
			mFm = g.getFontMetrics(mFont);
		}

		// The shape above is drawn with antialiasing on, but the title text is drawn with it off.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.setFont(mFont);
		g2.setColor(mFontColor);
		// The baseline falls the font height minus 3 below mTitleY.
		g2.drawString(mTitle, mTitleX, mTitleY + mFm.getHeight() - 3);
        g2.setTransform(oldTransform);
        g2.setFont(savedFont);
		g2.setColor(savedColor);
        g2.setClip(savedClip);
        g2.setStroke(savedStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntialias);
	}
}
