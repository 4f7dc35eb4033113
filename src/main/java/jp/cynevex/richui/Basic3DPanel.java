/*
 * A panel whose border is mBevel nested 3D rectangles in the background color, either raised or
 * sunken. getInsets reports the same width, so the layout keeps children off the border.
 */
package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * 立体の縁を持つパネルです。縁の幅だけ内側に余白を取ります。
 */
public class Basic3DPanel extends Panel {

	private static final long serialVersionUID = 1L;

	/** 縁の幅 */
	protected int mBevel;

	/** trueなら浮き出し、falseなら沈み込み */
	protected boolean mRaised;

	/**
	 * @param bevel 縁の幅
	 * @param background 背景色
	 * @param raised trueなら浮き出し、falseなら沈み込み
	 */
	public Basic3DPanel(int bevel, Color background, boolean raised) {
		mBevel = bevel;
		mRaised = raised;
		setBackground(background);
	}

	public Insets getInsets() {
		return new Insets(mBevel, mBevel, mBevel, mBevel);
	}

	public void paint(Graphics g) {
		g.setColor(getBackground());
		for (int i = 0; i < mBevel; i++) {
			// Each pass shrinks by one pixel per side, so a bevel of 3 draws three rectangles, the
			// outermost at the component edge.
			g.draw3DRect(i, i, getWidth() - 1 - i * 2, getHeight() - 1 - i * 2, mRaised);
		}
		// Children are painted after the border, so it stays underneath them.
		super.paint(g);
	}
}
