/*
 * Each check tests one bit of an extended modifier mask, so several can be true at once, for
 * example for a shift right-drag.
 */
package jp.cynevex.kwt;

import java.awt.event.InputEvent;

/**
 * マウスイベントの修飾キー(InputEvent の拡張修飾子)の判定です。
 */
public class KMouseEvent {

	protected KMouseEvent() {
	}

	public static boolean isShiftButtonMask(int mask) {
		return (mask & InputEvent.SHIFT_DOWN_MASK) != 0;
	}

	public static boolean isCtrlButtonMask(int mask) {
		return (mask & InputEvent.CTRL_DOWN_MASK) != 0;
	}

	public static boolean isRightButtonMask(int mask) {
		return (mask & InputEvent.BUTTON3_DOWN_MASK) != 0;
	}
}
