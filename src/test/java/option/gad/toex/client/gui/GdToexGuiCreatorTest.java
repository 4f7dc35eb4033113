package option.gad.toex.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import alvelia.geom.primitive.GLine;
import alvelia.ui.Canvas2D;
import option.gad.client.alvelia.ui.gui.GdWindowContainer;
import option.gad.client.geom.GDimensionLine;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.doc.GdToexProject;
import option.gad.toex.client.startup.GdToexMain;

class GdToexGuiCreatorTest {

	private Frame mFrame;

	@BeforeEach
	void start() {
		GdToexMain.main(new String[] { "FRAMEMODE=true", "FWIDTH=800", "FHEIGHT=600", "INITIALDISP=true" });
		mFrame = AlveLiaUtil.getParentFrame();
		mFrame.validate();
	}

	@AfterEach
	void dispose() {
		mFrame.dispose();
	}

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
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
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

		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		// 表示合わせと描画はイベントスレッドで行う(キャンバスの描画状態を共有しているため)
		java.awt.EventQueue.invokeAndWait(() -> {
			canvas.resetView();
			canvas.paint(image.getGraphics());
		});
		int y0 = Math.round(devY(canvas, 0));
		int y500 = Math.round(devY(canvas, 500));
		int xMid = Math.round(devX(canvas, 500));
		assertTrue(hasColor(image, xMid, y0, Color.black));
		assertTrue(hasColor(image, xMid, y500, Color.blue));
		// 矢印(三角形)は端点の内側に塗られる
		assertTrue(hasColor(image, Math.round(devX(canvas, 40)), y500 - 1, Color.blue));
		assertTrue(hasColor(image, xMid, Math.round(devY(canvas, 250)), Color.white));
		assertTrue(!hasColor(image, xMid, Math.round(devY(canvas, 250)), Color.black));
	}

	private static boolean hasColor(BufferedImage image, int x, int y, Color color) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				if (image.getRGB(x + dx, y + dy) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	private static float devX(Canvas2D canvas, float x) {
		return (x - canvas.mAbstCanvas.devToRealX(0)) * canvas.mAbstCanvas.mDotPerLen;
	}

	private static float devY(Canvas2D canvas, float y) {
		return (canvas.mAbstCanvas.devToRealY(0) - y) * canvas.mAbstCanvas.mDotPerLen;
	}
}
