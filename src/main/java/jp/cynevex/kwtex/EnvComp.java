/*
 * Abstract AWT panel base for settings editors that keeps the parent frame and a callback listener
 * for subclasses to notify. Subclasses decide what counts as correct and changed input.
 */
package jp.cynevex.kwtex;

import com.kt.gui.event.CallBackListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

import alvelia.AlveliaLookAndFeel;

public abstract class EnvComp extends Panel{

	protected Frame mFrame;

	public EnvComp(Frame parent, CallBackListener callBackListener) {
		this(parent, callBackListener, AlveliaLookAndFeel.DIALOG_INNER_COLOR);
	}

	public EnvComp(Frame parent, CallBackListener callBackListener, Color bgColor) {
		mCallBackListener = callBackListener;
		mFrame = parent;
		setBackground(bgColor);
	}

	protected void updateUI() {	}
	/** ユーザーデータが正しく入力されているかチェックします。

		@return	入力が正しく行われているかどうかを判断します。
	*/
	public abstract boolean isCorrect();

	/**	ユーザーデータに変更があるかどうか判断します。

		@return	変更があれば trueを返します。
	*/

	public abstract boolean isChanged();

	/**
	 * Pushes the state to each direct child and repaints it before setting the panel's own flag;
	 * grandchildren are reached only if a child does the same.
	 */
	public void setEnabled(boolean  b) {
		for (int i = 0; i < getComponentCount(); i++) {
			Component component = getComponent(i);
			component.setEnabled(b);
			component.repaint();
		}
		super.setEnabled(b);
	}

	protected CallBackListener mCallBackListener;
}
