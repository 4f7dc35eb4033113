/*
 * Drawing calls in float coordinates shared by the adaptors; each implementation decides how
 * coordinates are rounded and whether rendering hints and dispose have any effect.
 */
package option.gad.client.awt;

import java.awt.Color;
import java.awt.RenderingHints;

/**
 * Graphicsなどをラップするアダプタークラス.
 */
public interface GdGraphicsAdaptor {
	// グラフィックス
	public void setRenderingHint( RenderingHints.Key key, Object value );
	public void setColor( Color c );
	public void fillRect( float x, float y, float width, float height );
	public void drawLine( float x1, float y1, float x2, float y2 );
	public void dispose();
}
