package jp.cynevex.richui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.LayoutManager;

import sandbox.jp.cynevex.jrichui.JInsetPanel;

/**
 * 決まった余白を持つパネルです。推奨サイズは{@link #setPrefSize(int, int)}で固定できます。
 */
public class InsetPanel extends JInsetPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * @param l レイアウト
	 * @param background 背景色
	 * @param insets 余白
	 */
	public InsetPanel(LayoutManager l, Color background, Insets insets) {
		super(l, background, insets);
	}
}
