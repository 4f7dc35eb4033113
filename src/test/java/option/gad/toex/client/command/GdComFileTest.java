package option.gad.toex.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
		((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().toStep(GdToexStepState.ESTIMATE);

		GdComFile file = AlveLiaUtil.getCommand(GdComFile.class);
		File drawing = dir.resolve("drawing.dat").toFile();
		file.save(drawing);
		file.accelerate();
		assertTrue(layer().getPrims().isEmpty());
		assertSame(GdToexStepState.DRAWING, layer().getStepState());

		file.open(drawing);
		assertEquals(2, layer().getPrims().size());
		GdRectangle p = (GdRectangle) layer().getPrims().get(0);
		GdRectangle c = (GdRectangle) layer().getPrims().get(1);
		assertEquals(parent.getID(), p.getID());
		assertEquals(3000, p.getWidth());
		assertEquals(Color.red, p.getGeomColor());
		assertEquals(1500, c.getX());
		assertSame(p, c.getParent());
		assertSame(c, p.getChild());
		assertSame(GdToexStepState.ESTIMATE, layer().getStepState());
		assertSame(GdToexStepState.ESTIMATE,
				((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager().getState());
	}
}
