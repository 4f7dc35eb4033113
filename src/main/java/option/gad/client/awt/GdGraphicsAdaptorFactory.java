/*
 * Picks the adaptor by the static type of the argument, returning a new wrapper on each call:
 * GdRichGraphicsAdaptor for IRichGraphics and GdGraphics2DAdaptor for Graphics2D.
 */
package option.gad.client.awt;

import java.awt.Graphics2D;

import jp.cynevex.kwt.IRichGraphics;

/**
 * GdGraphicsAdaptorを実装した具象クラスの生成を行うファクトリークラス.
 * @see GdGraphicsAdaptor
 */
public class GdGraphicsAdaptorFactory {
	/**
	 * IRichGraphicsに合ったアダプターを取得する.
	 */
	public GdGraphicsAdaptor create( IRichGraphics g ) {
		return new GdRichGraphicsAdaptor( g );
	}

	/**
	 * Graphics2Dに合ったアダプターを取得する.
	 */
	public GdGraphicsAdaptor create( Graphics2D g ) {
		return new GdGraphics2DAdaptor( g );
	}
}
