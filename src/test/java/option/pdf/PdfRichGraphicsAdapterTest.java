/*
 * Checks the command stream that the rich-graphics adapters write through a PdfCommandGraphics on
 * a page whose Y runs bottom to top. It covers an ellipse, paths, a shaded stroke, and the colour
 * handling of PDFMonochromeRichGraphics with monochrome switched on and off.
 */
package option.pdf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.kt.geom.K2DPathFigureLine;
import com.kt.util.RefList;

import jp.cynevex.kwt.KLineType;

class PdfRichGraphicsAdapterTest {

	private PdfCommand mCommand;

	private PdfCommandGraphics mGraphics;

	@BeforeEach
	void openPage() {
		// 見積の図面ページと同じく Y は下から上
		mCommand = new PdfCommand("f");
		// Set before getGraphics so the page's graphics use bottom-to-top Y from the start.
		mCommand.setUserCoordinateDirectionY(PdfCommand.BOTTOM_TO_TOP);
		mGraphics = (PdfCommandGraphics) mCommand.getGraphics();
	}

	private String data() throws Exception {
		mCommand.end();
		return new String((byte[]) mCommand.getData().get("DATA"), "MS932");
	}

	@Test
	void drawsEllipseAndPaths() throws Exception {
		PdfRichGraphicsAdapter g = new PdfRichGraphicsAdapter(mGraphics);
		// With both angle arguments 0, the ellipse is written as a full arc from 0 to 360.
		g.drawEllipse(50, 50, 20, 10, 0, 0, null);
		g.pathInit(1);
		RefList<K2DPathFigureLine> figures = new RefList<K2DPathFigureLine>();
		figures.add(new K2DPathFigureLine(0, 0, 10, 0));
		figures.add(new K2DPathFigureLine(10, 10, 10, 0));
		// The assertion expects the two figures as one connected run: a single moveto followed by
		// two lineto steps.
		g.pathAdd(figures, null);
		g.drawLine(0, 0, 1, 1, new KLineType("", null, 2f));
		g.shadePath(new KLineType("", new float[] { 1, 1 }, 0.5f), 0, 0, 1, 1, Color.RED, Color.WHITE, false);
		String data = data();
		assertTrue(data.contains("arc 50,50,20,10,0,360,"));
		assertTrue(data.contains("moveto,0,0\nlineto,10,0\nlineto,10,10\n"));
		// The shade code holds red 255000000 and white 255255255 and the 0,0 to 1,1 span. It is
		// followed by the line width 0.5 and the dash 1,1.
		assertTrue(data.contains("shadestroke,TYPE2_255000000255255255_00.00:00.00:01.00:01.00_0,0.5,1,1\n"));
	}

	@Test
	void monochromeStrokesThinFillInBlack() throws Exception {
		// With monochrome on, filling a path made of a single line with translucent red is
		// expected to come out as a black stroke.
		PDFMonochromeRichGraphics g = new PDFMonochromeRichGraphics(mGraphics, true);
		g.setColor(new Color(255, 0, 0, 100));
		g.pathInit(1);
		g.pathMoveTo(0, 0, null);
		g.pathLineTo(10, 0, null);
		g.fillPath(null);
		assertTrue(data().contains("stroke,0,0,0,"));
	}

	@Test
	void keepsColorsWhenNotMonochrome() throws Exception {
		// With monochrome off, fill, stroke and text all keep the red of the current colour.
		PDFMonochromeRichGraphics g = new PDFMonochromeRichGraphics(mGraphics, false);
		g.setColor(Color.RED);
		g.pathInit(1);
		g.pathMoveTo(0, 0, null);
		g.pathLineTo(10, 0, null);
		g.fillPath(null);
		g.drawPath(null);
		g.drawText("a", 0, 0, "Dialog", 0, 10, 0);
		String data = data();
		assertTrue(data.contains("fill,1,255,0,0\n"));
		assertTrue(data.contains("stroke,255,0,0,"));
		assertTrue(data.contains("*255*0*0*"));
	}
}
