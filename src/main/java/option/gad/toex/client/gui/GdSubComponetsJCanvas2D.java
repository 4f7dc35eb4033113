/*
 * Keeps the same record registry and add/removeSubComp behaviour as the other sub-component
 * canvas, but repositions children only inside printComponents. That method first does the default
 * child painting through paintComponents, then recomputes each recorded child's bounds and
 * validates. No other method here repositions children.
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
public class GdSubComponetsJCanvas2D extends GdCanvas2D {

	/*------------*/
	/* メンバ変数 */
	/*------------*/
	/**
	 * コンポーネントを配置するVector
	 */
	private List<GdSubComponents> subComponents = new Vector<GdSubComponents>();

	/*--------------*/
	/* メソッド定義 */
	/*--------------*/
	/**
	 * print()メソッドでの出力を行う Canvas2Dが保持したサブコンポーネントも出力を行う
	 * 
	 * @param g Graphicsクラスのクラスインスタンス
	 */
	@Override
	public void printComponents(Graphics g) {
		//デフォルトのpaintComponents()を行う
		super.paintComponents(g);
		//サブコンポーネントも出力できるようにする
		for (int i = 0; i < this.subComponents.size(); i++) {
			// Bounds change after the children have already been painted, so the new positions
			// affect only later painting.
			GdSubComponents gdSubComp = this.subComponents.get(i);
			//コンポーネントの位置をリフレッシュする
			gdSubComp.updatePosition();
		}
		this.validate();
	}

	/**
	 * サブコンポーネント出力Canvas2Dを作成する
	 */
	public GdSubComponetsJCanvas2D() {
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
		// Throws before anything is stored, so the registry is unchanged for a null child.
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

		// The child is added without constraints; its bounds come only from updatePosition.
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
			// Each matched record is removed, so duplicates from repeated add calls all go;
			// remove(comp) then detaches the child itself.
			this.subComponents.remove(compTmp.elementAt(i));
		}
		
		remove(comp);
	}	
}
