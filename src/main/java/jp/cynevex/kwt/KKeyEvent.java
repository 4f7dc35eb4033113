package jp.cynevex.kwt;

import java.awt.event.KeyEvent;

/**
 * キーイベントの判定です。
 */
public class KKeyEvent {

	protected KKeyEvent() {
	}

	/**
	 * キーコードが名前(KeyEvent.VK_ の後ろ、例: "ESCAPE")のキーかどうかを返します。
	 */
	public static boolean isMutchKey(int keyCode, String keyName) {
		try {
			// Reads the static field by reflection on every call; for example "ENTER" compares
			// against VK_ENTER, and an unknown name gives false instead of an exception.
			return KeyEvent.class.getField("VK_" + keyName).getInt(null) == keyCode;
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}
}
