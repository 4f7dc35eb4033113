/*
 * Records where one child component should sit inside a parent container, then applies that
 * position. The constructor stores offsets, size and alignment constants. updatePosition works out
 * x and y from the parent's preferred size and calls setBounds. The canvas classes keep one record
 * per added child and rerun updatePosition before validating. equals(Component) lets them find the
 * record that belongs to a given child.
 */
package option.gad.toex.client.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Canvas2Dのサブコンポーネント描画用関連クラス
 */
public class GdSubComponents
{
	/*----------*/
	/* 定数定義 */
	/*----------*/

	/**
	 * サブコンポーネントをX方向に左寄せ指定
	 */
	public final static int ALIGN_X_L = 0x0000;

	/**
	 * サブコンポーネントをX方向に中央指定
	 */
	public final static int ALIGN_X_C = 0x0001;

	/**
	 * サブコンポーネントをX方向に右寄せ指定
	 */
	public final static int ALIGN_X_R = 0x0002;

	/**
	 * サブコンポーネントをX方向にあわせて描画
	 */
	public final static int ALIGN_X_F = 0x0003;

	/**
	 * サブコンポーネントをY方向に上に指定
	 */
	public final static int ALIGN_Y_T = 0x0004;

	/**
	 * サブコンポーネントをY方向に中央寄せ指定
	 */
	public final static int ALIGN_Y_C = 0x0005;

	/**
	 * サブコンポーネントをY方向に下寄せ指定
	 */
	public final static int ALIGN_Y_B = 0x0006;

	/**
	 * サブコンポーネントをY方向にあわせて描画
	 */
	public final static int ALIGN_Y_F = 0x0007;

	/*------------*/
	/* メンバ変数 */
	/*------------*/
	/**
	 * X座標
	 */
	private int offsetX;

	/**
	 * Y座標
	 */
	private int offsetY;

	/**
	 * コンポーネントの幅
	 */
	private int width;

	/**
	 * コンポーネントの高さ
	 */
	private int height;

	/**
	 * X方向の座標種別
	 */
	private int alignX;
	
	/**
	 * Y方向の座標種別
	 */
	private int alignY;

	/**
	 * サブコンポーネント
	 */
	private Component component;
	
	/**
	 * サブコンポーネントを配置するコンポーネント(親コンポーネント)
	 */
	private Container container;

	/*--------------*/
	/* コンストラクタ */
	/*--------------*/
	/**
	 * 引数付きコンストラクタ
	 * @param component   サブコンポーネント
	 * @param container   サブコンポーネントを配置する親コンポーネント
	 * @param offsetX     サブコンポーネントを描画する座標X
	 * @param offsetY     サブコンポーネントを描画する座標Y
	 * @param width       サブコンポーネントの幅
	 * @param height      サブコンポーネントの高さ
	 * @param alignX      サブコンポーネントの座標X種別(定数定義で規定のもの)
	 * @param alignY      サブコンポーネントの座標Y種別(定数定義で規定のもの)
	 */
	public GdSubComponents(
		final Component component,
		final Container container,
		final int offsetX,
		final int offsetY,
		final int width,
		final int height,
		final int alignX,
		final int alignY
	){
		this.component = component;
		this.container = container;
		this.alignX    = alignX;
		this.alignY    = alignY;
		this.offsetX   = offsetX;
		this.offsetY   = offsetY;
		this.width     = width;
		this.height    = height;
	}

	/*--------------*/
	/* メソッド定義 */
	/*--------------*/
	/**
	 * 位置を確定させる
	 */
	public void updatePosition()
	{
		//Canvas2Dの幅および高さを取得する
		Dimension dim = this.container.getPreferredSize();
		// Alignment uses the container's preferred size, not its actual bounds.
		int containerWidth  = dim.width;
		int containerHeight = dim.height;

		//座標種別定数による座標位置算出
		int x = 0;
		int y = 0;

		//サブコンポーネントを出力する座標XY算出
		//X
		if(alignX==ALIGN_X_L)
		{
			x = this.offsetX;
		}
		else if(alignX==ALIGN_X_R)
		{
			// Right alignment treats offsetX as the distance from the right edge to the
			// component's left edge. For example, width 400 with offset 100 gives x = 300; the
			// component's own width is not subtracted.
			x = containerWidth - this.offsetX;
		}
		else if(alignX==ALIGN_X_C)
		{
			// Centering ignores offsetX. For example, a container of 400 and a width of 100 give
			// 200 - 50 = 150; integer division drops odd halves.
			x = containerWidth / 2 - this.width / 2;
		}
		else
		{
			// ALIGN_X_F and any unrecognised value fall back to left alignment, and the width is
			// never stretched.
			x = this.offsetX;
		}

		//Y
		if(alignY==ALIGN_Y_T)
		{
			y = this.offsetY;
		}
		else if(alignY==ALIGN_Y_B)
		{
			y = containerHeight - this.offsetY;
		}
		else if(alignY==ALIGN_Y_C)
		{
			y = containerHeight / 2 - this.height / 2;
		}
		else
		{
			// ALIGN_Y_F and unrecognised values fall back to top alignment, the same as for X.
			y = this.offsetY;
		}

		this.component.setBounds(x,y,this.width,this.height);
	}

	/**
	 * サブコンポーネント所有有無確認メソッド
	 * @param component 比較するコンポーネント
	 */
	public boolean equals(Component component)
	{
		// A record with no child never matches, even when null is passed.
		if(this.component == null)
		{
			return false;
		}

		return this.component.equals(component);
	}

};
