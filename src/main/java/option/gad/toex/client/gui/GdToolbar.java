package option.gad.toex.client.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * Kinoki2における、ＯＮボタン等の配置オブジェクト
 *
 * 基本的には、ボタンだけのツールバー
 * 
 * 
 */
public class GdToolbar extends Panel
{
	//メンバ変数  *********************************************************

	private Kinoki2ToolbarGrp group = null;


	//コンストラクタ  *****************************************************
	public GdToolbar(Color bgColor)
	{
		// Both extra arguments are ignored by the full constructor.
		this(bgColor, null, 0);
	}

	/**
	 * コンストラクタ
	 * @param bgColor ﾂｰﾙﾊﾞｰのBackgroundColor
	 * @param dummyObj 使用しない
	 * @param align 使用しない
	 */
	public GdToolbar(Color bgColor,Object dummyObj, int align)
	{
		super();
		// Zero gaps place groups edge to edge from the left.
		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		this.setBackground(bgColor);
	}

	/**
	 * 新しいグループを開始する。
	 * まずグループを作り
	 * そのグループに対してボタンを配置して使う。
	 * あるグループのすべてのボタンを登録し終えたら、registGroupを呼ぶ。
	 * @param cap タイトル文
	 * @param grpCol　グループのBGcolor
	 * @param capCol　タイトルオブジェクトのBGcolor
	 */
	public void startGroup(Object cap, Panel titlePnl, boolean tip, Color grpCol, Color capCol)
	{
		// Replaces any group in progress; one not yet registered is dropped. The tip flag is not
		// used.
		group = new Kinoki2ToolbarGrp(cap, titlePnl, grpCol, capCol,-1);
	}
	/**
	 * 新しいグループを開始する。
	 * まずグループを作り
	 * そのグループに対してボタンを配置して使う。
	 * あるグループのすべてのボタンを登録し終えたら、registGroupを呼ぶ。
	 * @param cap タイトル文
	 * @param grpCol　グループのBGcolor
	 * @param capCol　タイトルオブジェクトのBGcolor
	 * @param grpWidth グループの幅(0以下なら推奨サイズのまま)
	 */
	public void startGroup(Object cap, Panel titlePnl, boolean tip, Color grpCol, Color capCol, int grpWidth)
	{
		group = new Kinoki2ToolbarGrp(cap, titlePnl, grpCol, capCol,grpWidth);
	}

	public void addButton(Component c)
	{
		// Buttons added before startGroup or after registGroup are ignored.
		if(group != null) {
			group.addButton(c);
		}
	}

	/**
	 * 現在の作業中のグループを登録する。
	 */
	public void registGroup()
	{
		// Call only after startGroup; with no group in progress, null is passed to add.
		this.add(group);
		group = null;
	}
}
