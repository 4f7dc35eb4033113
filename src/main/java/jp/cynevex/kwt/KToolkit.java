/*
 * Returns the screen size reported by the default AWT toolkit through a static call that keeps no
 * state.
 */
package jp.cynevex.kwt;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * ツールキットのユーティリティです。
 */
public class KToolkit {

	protected KToolkit() {
	}

	public static Dimension getScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
