/*
 * PopupMenu subtype that adds no members.
 */
package jp.cynevex.kwt;

import java.awt.PopupMenu;

/**
 * キャンバスのコンテキストメニューです。
 */
public class KPopupMenu extends PopupMenu {

	private static final long serialVersionUID = 1L;
}
