/*
 * Checks that PdfRichGraphics.drawPolyLine writes one polyline command holding all the points of
 * the list, on an A4 portrait page.
 */
package option.pdf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.kt.util.RefList;

import alvelia.geom.primitive.GPoint2Df;

class PdfRichGraphicsTest {

	@Test
	void drawsPolyLine() throws Exception {
		PdfRichGraphics g = new PdfRichGraphics("f");
		g.startPage(PdfCommand.A4, PdfCommand.PORTRAIT);
		RefList<GPoint2Df> points = new RefList<GPoint2Df>();
		for (int i = 0; i < 3; i++) {
			points.add(new GPoint2Df());
			// Points are (0,0), (10,1) and (20,4), since y is i squared.
			points.get(i).setXY(i * 10, i * i);
		}
		g.drawPolyLine(points, null);
		g.pdf.end();
		String data = new String((byte[]) g.pdf.getData().get("DATA"), "MS932");
		// After 0,0,0 comes the point count 3, then each x,y pair in list order.
		assertTrue(data.contains("polyline 0,0,0,3,0,0,10,1,20,4,"));
	}
}
