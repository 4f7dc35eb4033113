package option.gad.client.awt;

import java.awt.Color;
import java.awt.RenderingHints;

import jp.cynevex.kwt.IRichGraphics;

/**
 * IRichGraphicsを実装したアダプタークラス.
 * @see GdGraphicsAdaptor
 */
public class GdRichGraphicsAdaptor implements GdGraphicsAdaptor {

	/** 処理をラッピングするIRichGraphics. */
	public IRichGraphics g = null;

	/**
	 * コンストラクター：GdRichGraphicsのインスタンス生成.
	 * @param g 処理をラップするRichGraphicsのせっと
	 */
	public GdRichGraphicsAdaptor( IRichGraphics g ) {
		this.g = g;
	}

	public void setRenderingHint( RenderingHints.Key key, Object value ) {
		 // Graphics2Dに特化した拡張なのでなにもしない
	}

	public void setColor( Color c ) {
		g.setColor( c );
	}

	public void fillRect(float x, float y, float width, float height ) {
		// The float coordinates are passed on without rounding, unlike the Graphics2D adaptor.
		// IRichGraphics takes the two corners of the rectangle.
		g.drawFillRect(x, y, x + width, y + height, null);
	}

	public void drawLine( float x1, float y1, float x2, float y2 ) {
		g.drawLine(x1, y1, x2, y2, null);
	}

	/**
	 * The wrapped IRichGraphics stays open, so the caller still has to release it.
	 */
	public void dispose() {
		// とくに処理なし
	}
}
