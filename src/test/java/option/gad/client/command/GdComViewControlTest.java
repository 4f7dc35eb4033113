package option.gad.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import alvelia.ui.command.ComDispGrid2;
import alvelia.ui.command.ComSetQualityMode;
import jp.cynevex.kwt.Area;
import option.gad.client.geom.primitive.GdRectangle;
import option.gad.client.gui.GdCanvas2D;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.ProgramTest;

class GdComViewControlTest extends ProgramTest {

	@Test
	void zoomsPansFitsAndTogglesGridAndQuality() {
		GdComViewControl view = AlveLiaUtil.getCommand(GdComViewControl.class);
		float zoom = mCanvas.getZoomRatio();
		key(KeyEvent.VK_PAGE_UP, 0);
		assertTrue(mCanvas.getZoomRatio() > zoom);
		assertEquals(view.mZoom.getValue(), mCanvas.getZoomRatio(), 0.01f);

		// Ctrl+ホイールはカーソルの下の点を動かさずに拡大する
		float cx = mCanvas.mAbstCanvas.getViewPort().cx;
		wheel(3000, 4000, -1, InputEvent.CTRL_DOWN_MASK);
		assertEquals(3000, mCanvas.mAbstCanvas.devToRealX(devX(3000)), 20f);
		assertTrue(mCanvas.getZoomRatio() > zoom);
		// ホイールだけなら縦にスクロールする
		float cy = mCanvas.mAbstCanvas.getViewPort().cy;
		wheel(3000, 4000, -1, 0);
		assertTrue(mCanvas.mAbstCanvas.getViewPort().cy > cy);
		// 横スクロールバーの値が表示中心になる
		view.mHor.setValue(6000);
		assertEquals(6000, mCanvas.mAbstCanvas.getViewPort().cx, 0.01f);
		assertTrue(cx != 6000);

		// HOMEで図面全体を表示する
		layer().addPrimitive(new GdRectangle(20000, 20000, 1000, 500));
		key(KeyEvent.VK_HOME, 0);
		assertEquals(20000, mCanvas.mAbstCanvas.getViewPort().cx, 0.01f);
		assertTrue(mCanvas.mAbstCanvas.devToRealX(0) < 19500 && mCanvas.mAbstCanvas.devToRealX(mCanvas.getWidth()) > 20500);

		click(AlveLiaUtil.getCommand(ComDispGrid2.class).getComponent());
		assertTrue(mCanvas.isDispGrid());
		click(AlveLiaUtil.getCommand(ComDispGrid2.class).getComponent());
		assertFalse(mCanvas.isDispGrid());
		click(AlveLiaUtil.getCommand(ComSetQualityMode.class).getComponent());
		assertTrue(((GdCanvas2D) mCanvas).isQuality());
	}

	@Test
	void fitsTheWorksheetWhenTheDrawingIsEmpty() {
		mCanvas.setZoomAsScale(500);
		key(KeyEvent.VK_HOME, 0);
		Area sheet = layer().getWorkSheet().getArea();
		assertEquals((sheet.minX + sheet.maxX) / 2, mCanvas.mAbstCanvas.getViewPort().cx, 0.01f);
		assertTrue(mCanvas.mAbstCanvas.devToRealY(mCanvas.getHeight()) <= sheet.minY);
		assertTrue(mCanvas.mAbstCanvas.devToRealY(0) >= sheet.maxY);
	}
}
