/*
 * One-line text label; the preferred size and the painting both use the component's font and the
 * insets, so the painted text fits the preferred size.
 */
package gui.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * 1行の文字列を余白を付けて描くコンポーネントです。
 */
public class LabelComponent extends Component {

	private static final long serialVersionUID = 1L;

	private String mText;

	private Insets mInsets = new Insets(0, 0, 0, 0);

	public LabelComponent(String text) {
		mText = text;
	}

	/**
	 * @param insets 文字列の周りの余白
	 */
	public void setInsets(Insets insets) {
		mInsets = insets;
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		// Width is the text advance plus the left and right insets; height is the font's line
		// height plus the top and bottom insets.
		return new Dimension(fm.stringWidth(mText) + mInsets.left + mInsets.right, fm.getHeight() + mInsets.top
				+ mInsets.bottom);
	}

	public void paint(Graphics g) {
		g.setFont(getFont());
		g.setColor(getForeground());
		// drawString places the baseline, so the ascent is added to put the top of the text at the
		// top inset.
		g.drawString(mText, mInsets.left, mInsets.top + g.getFontMetrics().getAscent());
	}
}
