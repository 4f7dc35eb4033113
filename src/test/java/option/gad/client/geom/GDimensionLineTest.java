/*
 * Checks two drawing basics: where GDimensionLine puts its arrowheads, and how KRichGraphics maps
 * device pixels to model coordinates. wings draws a line into a recording IRichGraphics that keeps
 * only what drawFillPolygon receives. The viewport test reads the scale and the pixel-to-model
 * conversions back from a sized graphics object.
 */
package option.gad.client.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.awt.Color;

import com.kt.util.KCollection;

import alvelia.geom.primitive.GPoint2Df;
import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KLineType;
import jp.cynevex.kwt.KRichGraphics;

class GDimensionLineTest {

	/** 矢印の根元(先端以外の2点)のx座標 */
	private static float[] wings(float length) {
		GDimensionLine line = new GDimensionLine();
		line.pB.setXY(length, 0);
		line.setVisibleAllow(true, false);
		line.updateLine(0);
		final float[] xs = new float[2];
		// Every call except drawFillPolygon is ignored. If several polygons are drawn, xs holds
		// the points of the last one, and it stays {0, 0} if none is drawn.
		line.drawGeom(new IRichGraphics() {
			public void setColor(Color c) {
			}

			public void drawLine(float x1, float y1, float x2, float y2, KLineType type) {
			}

			public void drawRect(float sx, float sy, float ex, float ey, KLineType type) {
			}

			public void drawFillRect(float sx, float sy, float ex, float ey, KLineType type) {
			}

			public void drawCircle(float x, float y, float r, float s, float e, KLineType type) {
			}

			public void drawFillPolygon(KCollection points, KLineType type) {
				xs[0] = ((GPoint2Df) points.elementAt(1)).x;
				xs[1] = ((GPoint2Df) points.elementAt(2)).x;
			}
		});
		return xs;
	}

	@Test
	void arrowsTurnOutwardOnShortLines() {
		// The tip is at x 0, so wing bases at +80 lie along the 1000-long line, while on a
		// 200-long line they sit at -80, outside the segment.
		for (float x : wings(1000)) {
			assertEquals(80, x, 0.01f);
		}
		for (float x : wings(200)) {
			assertEquals(-80, x, 0.01f);
		}
	}

	@Test
	void viewportMapsModelToDevice() {
		KRichGraphics g = new KRichGraphics();
		g.setSize(200, 100);
		g.setView(0, 0, 1000, 1000);
		// 0.1 matches the 100-pixel height spread over 1000 units; the 200-pixel width alone would
		// give 0.2. Pixel (100, 50) is the device center and maps to the view center (500, 500).
		assertEquals(0.1f, g.mDotPerLen, 1e-6f);
		assertEquals(500, g.devToRealX(100), 0.01f);
		assertEquals(500, g.devToRealY(50), 0.01f);
		// y軸は上向き
		assertTrue(g.devToRealY(0) > g.devToRealY(100));
		g.setViewCenter(0, 0);
		// The scale stays 0.1 with the center moved to (0, 0). Pixel 0 is 100 pixels left of
		// center, and 100 / 0.1 = 1000 units, so it maps to -1000.
		assertEquals(-1000, g.devToRealX(0), 0.01f);
	}
}
