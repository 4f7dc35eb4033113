/*
 * Menu item whose action can also be triggered from code.
 */
package jp.cynevex.kwt;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;

/**
 * コンテキストメニューの項目です。
 */
public class KContextMenu extends MenuItem implements IContextMenu {

	private static final long serialVersionUID = 1L;

	public KContextMenu(String label) {
		super(label);
	}

	/**
	 * 登録されたアクションリスナを呼び出します。
	 */
	@Override
	public void performAction() {
		// processActionEvent hands the event straight to the item's registered ActionListeners,
		// using the item's action command as the command string.
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}
}
