/*
 * Saves a layer holding a parent–child pair of rectangles, a colored line and a dimension line
 * with both arrows visible, then clears it and opens the file again with GdComFile. The reopened
 * primitives must come back in insertion order with the same IDs, sizes, colors, parent–child
 * links and dimension settings. The ESTIMATE step in force when saving must be restored in both
 * the layer and the step manager. A canvas snapshot taken before saving is compared pixel for
 * pixel with one taken after opening.
 */
package option.gad.toex.client.command;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import alvelia.geom.primitive.GLine;
import alvelia.geom.primitive.GPoint2Df;
import option.gad.client.geom.GDimensionLine;
import option.gad.client.geom.primitive.GdRectangle;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.gad.toex.client.service.step.GdToexStepState;

class GdComFileTest extends ProgramTest {

	@Test
	void savesAndOpensGeometriesRelationsAndStep(@TempDir Path dir) throws Exception {
		GdRectangle parent = new GdRectangle(1000, 2000, 3000, 400);
		parent.setGeomColor(Color.red);
		GdRectangle child = new GdRectangle(1500, 2500, 200, 100);
		parent.addChildGeometry(child);
		layer().addPrimitive(parent);
		layer().addPrimitive(child);
		GLine line = new GLine();
		line.pA.setXY(100, 200);
		line.pB.setXY(2000, 1000);
		line.setGeomColor(Color.blue);
		layer().addPrimitive(line);
		// 長さ1000は矢印の長さ400の3倍より短いので、矢印は外向き
		GDimensionLine dim = new GDimensionLine();
		dim.pA.setXY(500, 3000);
		dim.pB.setXY(1500, 3000);
		dim.pC = new GPoint2Df();
		dim.pC.setXY(500, 3500);
		dim.setAllowLen(400, 100);
		dim.setVisibleAllow(true, true);
		dim.updateLine(0);
		layer().addPrimitive(dim);
		((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().toStep(GdToexStepState.ESTIMATE);
		// 見積の工程ではキャンバスが隠れ、その上のズームバーは描かれない
		int[] drawn = canvasPixels();

		GdComFile file = AlveLiaUtil.getCommand(GdComFile.class);
		File drawing = dir.resolve("drawing.dat").toFile();
		file.save(drawing);
		// After accelerate the layer is empty and back at the DRAWING step, so the checks after
		// open can only pass on data read back from the file.
		file.accelerate();
		assertTrue(layer().getPrims().isEmpty());
		assertSame(GdToexStepState.DRAWING, layer().getStepState());

		file.open(drawing);
		assertEquals(4, layer().getPrims().size());
		GdRectangle p = (GdRectangle) layer().getPrims().get(0);
		GdRectangle c = (GdRectangle) layer().getPrims().get(1);
		assertEquals(parent.getID(), p.getID());
		assertEquals(3000, p.getWidth());
		assertEquals(Color.red, p.getGeomColor());
		assertEquals(1500, c.getX());
		// The links are rebuilt between the reopened objects themselves, in both directions.
		assertSame(p, c.getParent());
		assertSame(c, p.getChild());
		assertEquals(2000, ((GLine) layer().getPrims().get(2)).pB.x);
		GDimensionLine d = (GDimensionLine) layer().getPrims().get(3);
		assertEquals(3500, d.pC.y);
		assertTrue(d.isVisibleAllow1() && d.isVisibleAllow2());
		// 線、引き出し線、向きを含めた矢印が同じ所に描かれる
		assertArrayEquals(drawn, canvasPixels());
		assertSame(GdToexStepState.ESTIMATE, layer().getStepState());
		assertSame(GdToexStepState.ESTIMATE,
				((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().getState());
	}

	private int[] canvasPixels() throws Exception {
		// The view is reset on the event thread right before painting, so both snapshots fit the
		// geometry the same way.
		BufferedImage image = new BufferedImage(mCanvas.getWidth(), mCanvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			mCanvas.resetView();
			mCanvas.paint(image.getGraphics());
		});
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
