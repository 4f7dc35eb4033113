/*
 * Adapts a Graphics2D to GdGraphicsAdaptor by forwarding each call to the wrapped instance g.
 * Float coordinates are cast to int, which truncates toward zero.
 */
package option.gad.client.awt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Graphics2Dを実装したアダプタークラス.
 * @see GdGraphicsAdaptor
 */
public class GdGraphics2DAdaptor implements GdGraphicsAdaptor {

	/** 処理をラッピングするGraphics2D. */
	public Graphics2D g = null;

	/**
	 * コンストラクター：GdGraphics2Dのインスタンス生成.
	 * @param g 処理をラップするGraphics2Dのせっと
	 */
	public GdGraphics2DAdaptor(Graphics2D g) {
		this.g = g;
	}

	@Override
	public void setRenderingHint( RenderingHints.Key key, Object value ) {
		g.setRenderingHint(key, value);
	}

	@Override
	public void setColor( Color c ) {
		g.setColor( c );
	}

	@Override
	public void fillRect(float x, float y, float width, float height ) {
		// For example, fillRect(1.7f, 2.9f, 3.5f, 4.2f) fills at (1, 2) with size 3 by 4, and
		// -1.5f becomes -1.
		g.fillRect((int)x, (int)y, (int)width, (int)height);
	}

	@Override
	public void drawLine( float x1, float y1, float x2, float y2 ) {
		g.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
	}

	@Override
	public void dispose() {
		g.dispose();
	}
}
