/*
 * Stacks the parent's visible children from top to bottom at their preferred sizes. Each child
 * sits at the left inset plus the horizontal gap, with the vertical gap between neighbours. The
 * size calculation and the layout both walk the children in the same order and both skip hidden
 * ones. The minimum size is simply the preferred size.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * 表示中のコンポーネントを推奨サイズのまま上から順に左寄せで並べるレイアウトです。
 */
public class KVFlowLayout implements LayoutManager {

	/** 左右の間隔 */
	private int mHgap;

	/** コンポーネント同士の上下の間隔 */
	private int mVgap;

	/**
	 * @param hgap 左右の間隔
	 * @param vgap 上下の間隔
	 */
	public KVFlowLayout(int hgap, int vgap) {
		mHgap = hgap;
		mVgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0;
		int h = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				w = Math.max(w, d.width);
				// The gap is added only once h is positive, so it falls between children: heights
				// 20 and 30 with a gap of 5 give 55.
				h += (h > 0 ? mVgap : 0) + d.height;
			}
		}
		return new Dimension(in.left + in.right + mHgap * 2 + w, in.top + in.bottom + h);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int y = in.top;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				c.setBounds(in.left + mHgap, y, d.width, d.height);
				y += d.height + mVgap;
			}
		}
	}
}
