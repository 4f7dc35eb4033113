/*
 * Extends GdCanvas2D so that added children are placed by alignment rules. add wraps each child in
 * a GdSubComponents record and adds it as an ordinary child. update repositions every recorded
 * child, validates, then delegates to the parent's update. removeSubComp drops the records and the
 * child.
 */
package option.gad.toex.client.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.util.List;
import java.util.Vector;

import option.gad.client.gui.GdCanvas2D;

/**
 * Canvas2Dにサブコンポーネント対応を追加する
 * 
 */
public class GdSubComponetsCanvas2D extends GdCanvas2D {

	/**
	 * 配置するサブコンポーネント
	 */
	private List<GdSubComponents> subComponents = new Vector<GdSubComponents>();
	
	@Override
	public void update(Graphics g) {
		// 全てのサブコンポーネントの再配置を行う
		for (int i = 0; i < this.subComponents.size(); i++) {
			GdSubComponents subComp = this.subComponents.get(i);
			// Positions are recomputed on every update, so they track the canvas's current
			// preferred size.
			subComp.updatePosition();
		}

		//子を検証する
		validate();
		
		super.update(g);
	}

	/**
	 * サブコンポーネント出力Canvas2Dを作成する
	 */
	public GdSubComponetsCanvas2D() {
		super();
	}

	/**
	 * サブコンポーネントを追加する
	 * 
	 * @param comp
	 *            追加を行うコンポーネント
	 * @param posX
	 *            コンポーネントの基準表示座標X
	 * @param posY
	 *            コンポーネントの基準表示座標Y
	 * @param width
	 *            コンポーネントの幅
	 * @param height
	 *            コンポーネントの高さ
	 * @param alignX
	 *            コンポーネントの基準座標X種別(GdSubComponetのALIGN_X_Xを参照)
	 * @param alignY
	 *            コンポーネントの基準座標Y種別(GdSubComponetのALIGN_Y_Xを参照)
	 * @return 実際に追加されたコンポーネント
	 */
	public Component add(
		final Component comp,
		final int posX,
		final int posY,
		final int width,
		final int height,
		final int alignX,
		final int alignY
	) {
		// Checked before a record is created, so no entry is stored for a null child.
		if (comp == null) {
			throw new  NullPointerException();
		}

		GdSubComponents entry = new GdSubComponents(
			comp,
			this,
			posX,
			posY,
			width,
			height,
			alignX,
			alignY
		);

		//Vectorコンポーネントにサブコンポーネント構造体を追加する
		this.subComponents.add(entry);

		return super.add(comp);
	}
	
	/**
	 * サブコンポーネントを削除する
	 * @param comp Componetクラスのクラスインスタンス
	 */
	public void removeSubComp(final Component comp)
	{
		//参照コンポーネントと同一であればコンポーネントを削除
		Vector<GdSubComponents> compTmp = new Vector<GdSubComponents>();
		for(int i=0;i<subComponents.size();i++)
		{
			GdSubComponents gdSubComp = this.subComponents.get(i);
			if(gdSubComp.equals(comp))
			{
				compTmp.addElement(gdSubComp);
			}
		}
		
		//先に挿入したものほど、先に削除される
		for(int i=0;i<compTmp.size();i++)
		{
			// Matches are gathered first and removed afterwards, so removals never shift indices
			// during the scan. Every record for the component goes, including duplicates from
			// repeated add calls.
			this.subComponents.remove(compTmp.elementAt(i));
		}
		
		remove(comp);
	}	
}
