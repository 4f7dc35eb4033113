/*
 * Checks the window the started program builds. The canvas, container, document, project and layer
 * must be of the project-specific types, with a single layer manager. The canvas must be visible
 * and over 100 pixels each way, and the main component's parent must be the base class's frame.
 * The drawing test adds a black line and a blue dimension line to the current layer, paints the
 * canvas into an image, and probes colors at model points converted with devX and devY.
 */
package option.gad.toex.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import alvelia.geom.primitive.GLine;
import alvelia.ui.Canvas2D;
import option.gad.client.alvelia.ui.gui.GdWindowContainer;
import option.gad.client.geom.GDimensionLine;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.doc.GdToexProject;

class GdToexGuiCreatorTest extends ProgramTest {

	@Test
	void createsWindowAroundCanvasOfToexProject() {
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		assertTrue(canvas instanceof GdSubComponetsJCanvas2D);
		assertTrue(AlveLiaUtil.getWindowContainer() instanceof GdWindowContainer);
		assertTrue(AlveLiaUtil.getGuiCreator() instanceof GdToexGuiCreator);
		assertTrue(AlveLiaUtil.getDocument() instanceof GdToexDocument);
		assertTrue(AlveLiaUtil.getProject() instanceof GdToexProject);
		assertTrue(AlveLiaUtil.getCurrentLayer() instanceof GdToexLayer);
		assertEquals(1, AlveLiaUtil.getLayerManagers().size());
		assertTrue(canvas.isShowing());
		assertTrue(canvas.getWidth() > 100 && canvas.getHeight() > 100);
		assertSame(mFrame, AlveLiaUtil.getMainComponent().getParentFrame());
	}

	@Test
	void drawsLineAndDimensionLineOfCurrentLayer() throws Exception {
		GLine line = new GLine();
		line.pA.setXY(0, 0);
		line.pB.setXY(1000, 0);
		GDimensionLine dim = new GDimensionLine();
		dim.pA.setXY(0, 500);
		dim.pB.setXY(1000, 500);
		dim.setGeomColor(Color.blue);
		dim.setVisibleAllow(true, true);
		dim.updateLine(0);
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		layer.addPrimitive(line);
		layer.addPrimitive(dim);

		BufferedImage image = new BufferedImage(mCanvas.getWidth(), mCanvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		// 表示合わせと描画はイベントスレッドで行う(キャンバスの描画状態を共有しているため)
		java.awt.EventQueue.invokeAndWait(() -> {
			mCanvas.resetView();
			mCanvas.paint(image.getGraphics());
		});
		// Model y points up, so y500 lies above y0 in pixels. y500 - 1 probes one pixel above the
		// dimension line, 40 units in from its start.
		int y0 = devY(0);
		int y500 = devY(500);
		int xMid = devX(500);
		assertTrue(hasColor(image, xMid, y0, Color.black));
		assertTrue(hasColor(image, xMid, y500, Color.blue));
		// 矢印(三角形)は端点の内側に塗られる
		assertTrue(hasColor(image, devX(40), y500 - 1, Color.blue));
		// Midway between the two lines only the white background may show.
		assertTrue(hasColor(image, xMid, devY(250), Color.white));
		assertTrue(!hasColor(image, xMid, devY(250), Color.black));
	}

	private static boolean hasColor(BufferedImage image, int x, int y, Color color) {
		// Any pixel of the 3 × 3 block around (x, y) counts, which absorbs one pixel of rounding
		// in devX and devY. The point must lie at least one pixel inside the image, or getRGB
		// throws.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				if (image.getRGB(x + dx, y + dy) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}
}
