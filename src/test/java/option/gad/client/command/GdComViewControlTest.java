/*
 * Checks the view control command against the program's canvas. It covers zooming by key and by
 * Ctrl+wheel, scrolling by wheel, keys and scroll bars, fitting the drawing or the empty worksheet
 * with HOME, and toggling grid and quality through their command components. Positions are
 * compared in drawing units through devToRealX/Y and the viewport centre.
 */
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
		// The zoom control's value is kept in step with the canvas zoom ratio, within 0.01.
		assertEquals(view.mZoom.getValue(), mCanvas.getZoomRatio(), 0.01f);

		// Ctrl+ホイールはカーソルの下の点を動かさずに拡大する
		float cx = mCanvas.mAbstCanvas.getViewPort().cx;
		wheel(3000, 4000, -1, InputEvent.CTRL_DOWN_MASK);
		// After the zoom, the device point under the cursor must still map back to x 3000, within
		// 20 units.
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
		// The rectangle spans 19500 to 20500 in x, so both canvas edges must lie beyond that range
		// for the whole drawing to show.
		assertTrue(mCanvas.mAbstCanvas.devToRealX(0) < 19500 && mCanvas.mAbstCanvas.devToRealX(mCanvas.getWidth()) > 20500);

		click(AlveLiaUtil.getCommand(ComDispGrid2.class).getComponent());
		assertTrue(mCanvas.isDispGrid());
		// A second click turns the grid off again.
		click(AlveLiaUtil.getCommand(ComDispGrid2.class).getComponent());
		assertFalse(mCanvas.isDispGrid());
		click(AlveLiaUtil.getCommand(ComSetQualityMode.class).getComponent());
		assertTrue(((GdCanvas2D) mCanvas).isQuality());
	}

	@Test
	void scrollBarsCoverASheetBelowZero() {
		GdComViewControl view = AlveLiaUtil.getCommand(GdComViewControl.class);
		// The worksheet runs from x 0 to 10000 and lies entirely at or below y 0, from -10000 to
		// 0, and the view is centred in it.
		layer().getWorkSheet().setArea(0, -10000, 10000, 0);
		mCanvas.mAbstCanvas.setViewCenter(5000, -5000);
		mCanvas.updateViewControl();
		// つまみはバーの長さのうち30ドット分
		float range = view.mHor.getMaximum() - view.mHor.getMinimum();
		// visibleAmount over the value range must match 30 over the bar width, within 0.0005.
		assertEquals(30f / view.mHor.getWidth(), view.mHor.getVisibleAmount() / range, 0.0005f);
		// 上へのスクロールは表示中心から500上がる
		key(KeyEvent.VK_UP, 0);
		assertEquals(-4500, mCanvas.mAbstCanvas.getViewPort().cy, 0.01f);
		view.mVert.setValue(view.mVert.getMaximum());
		// The vertical bar's maximum maps to the sheet's lowest y, -10000, so the bar runs
		// opposite to the y axis.
		assertEquals(-10000, mCanvas.mAbstCanvas.getViewPort().cy, 0.01f);
	}

	@Test
	void fitsTheWorksheetWhenTheDrawingIsEmpty() {
		mCanvas.setZoomAsScale(500);
		key(KeyEvent.VK_HOME, 0);
		Area sheet = layer().getWorkSheet().getArea();
		// With no shapes, HOME centres the view on the worksheet and shows its full height: the
		// canvas bottom maps at or below minY, and the canvas top at or above maxY.
		assertEquals((sheet.minX + sheet.maxX) / 2, mCanvas.mAbstCanvas.getViewPort().cx, 0.01f);
		assertTrue(mCanvas.mAbstCanvas.devToRealY(mCanvas.getHeight()) <= sheet.minY);
		assertTrue(mCanvas.mAbstCanvas.devToRealY(0) >= sheet.maxY);
	}
}
