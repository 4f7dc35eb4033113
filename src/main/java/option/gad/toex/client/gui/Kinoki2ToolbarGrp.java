/*
 * Builds one toolbar group panel: an optional title container on the west and a supplied button
 * panel in the center, each with its own background. Buttons go into the center panel through
 * addButton. A positive grpWidth fixes the preferred width, while the height still comes from the
 * layout.
 */
package option.gad.toex.client.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Kinoki2STP内のButton群を一まとめにするもの.
 */

class Kinoki2ToolbarGrp extends Panel
{
	private Panel panel;
	private int width;

	//コンストラクタ  *****************************************************

	/**
	 *　Default　コンストラクタ
	 * @param grpTitle グループ名のcomponent
	 * @param title ボタンを配置するパネル
	 * @param grpWidth グループの幅(0以下なら推奨サイズのまま)
	 */
	public Kinoki2ToolbarGrp(Object grpTitle, Panel title,
                        Color grpCol, Color titCol, int grpWidth)
	{
		// Passes null and 0 for the last two arguments; the seven-argument constructor never reads
		// them.
		this(grpTitle, title, grpCol, titCol, grpWidth, null, 0);
	}

	/**
	 *　コンストラクタ
	 * @param grpTitle グループ名のcomponent
	 * @param title ボタンを配置するパネル
	 * @param grpWidth グループの幅(0以下なら推奨サイズのまま)
	 */
	public Kinoki2ToolbarGrp(Object grpTitle, Panel title,
                        Color grpCol, Color titCol,
                        int grpWidth,
                        Object sub, int subFlag)
	{
		super();
		width = grpWidth;

		this.setBackground(grpCol);
		this.setLayout(new BorderLayout());

		panel = title;

		panel.setBackground(titCol);

		// Only a Container title is shown; any other object, or null, leaves the west area empty.
		if(grpTitle != null && grpTitle instanceof java.awt.Container) {
			this.add((java.awt.Container)grpTitle, BorderLayout.WEST);
		}
		this.add(panel, BorderLayout.CENTER);
	}

	/**
	 * マージン構成
	 */
	@Override
	public Insets getInsets()
	{
		Insets results = super.getInsets();
		// Margins are fixed at one pixel on the left, top and bottom and none on the right,
		// whatever the superclass reported.
		results.left = 1;
		results.right = 0;
		results.bottom = 1;
		results.top = 1;
		return results;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		if(width > 0) {
			size.width = width;
		}
		return size;
	}

	/**
	 * このグループ内に配置される
	 * 個々のボタンを登録するためのメソッドです。
	 * @param btn
	 */
	public void addButton(Component btn)
	{
    	panel.add(btn);
	}
}
