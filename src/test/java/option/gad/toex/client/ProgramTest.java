/*
 * Base for tests that start the whole drawing program in a frame and drive its canvas with
 * synthetic AWT events. Before each test, startProgram launches GdToexMain with fixed 800 × 600
 * frame options, picks up the frame and active canvas through AlveLiaUtil, and resets the view.
 * After each test the frame is disposed. The helpers below need startProgram to have run, and they
 * turn model positions into canvas pixels so that events land on the geometry.
 */
package option.gad.toex.client;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import alvelia.ui.Canvas2D;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.startup.GdToexMain;

/**
 * プログラムを起動して、その画面を操作するテストの基底です。
 */
public abstract class ProgramTest {

	protected Frame mFrame;

	protected Canvas2D mCanvas;

	@BeforeEach
	void startProgram() {
		GdToexMain.main(new String[] { "FRAMEMODE=true", "FWIDTH=800", "FHEIGHT=600", "INITIALDISP=true" });
		mFrame = AlveLiaUtil.getParentFrame();
		mFrame.validate();
		mCanvas = AlveLiaUtil.getActiveCanvas();
		mCanvas.resetView();
	}

	@AfterEach
	void disposeProgram() {
		mFrame.dispose();
	}

	protected GdToexLayer layer() {
		return AlveLiaUtil.getCurrentLayer();
	}

	/**
	 * Pixel = distance from the model x shown at pixel 0, times pixels per unit. For example, if
	 * pixel 0 shows x -1000 at 0.1 per unit, model x 0 maps to pixel 100. devY subtracts the other
	 * way round because model y points up and pixel y points down.
	 */
	protected int devX(float x) {
		return Math.round((x - mCanvas.mAbstCanvas.devToRealX(0)) * mCanvas.mAbstCanvas.mDotPerLen);
	}

	protected int devY(float y) {
		return Math.round((mCanvas.mAbstCanvas.devToRealY(0) - y) * mCanvas.mAbstCanvas.mDotPerLen);
	}

	/** キャンバスのマウス操作(モデル座標) */
	protected void mouse(int id, float x, float y, int modifiers) {
		// BUTTON3 is reported only when modifiers is exactly BUTTON3_DOWN_MASK; every other value
		// is sent as BUTTON1.
		mCanvas.dispatchEvent(new MouseEvent(mCanvas, id, 0, modifiers, devX(x), devY(y), 1, false,
				modifiers == InputEvent.BUTTON3_DOWN_MASK ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}

	protected void key(int keyCode, int modifiers) {
		mCanvas.dispatchEvent(new KeyEvent(mCanvas, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	protected void wheel(float x, float y, int rotation, int modifiers) {
		mCanvas.dispatchEvent(new MouseWheelEvent(mCanvas, MouseEvent.MOUSE_WHEEL, 0, modifiers, devX(x), devY(y), 0,
				false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	/** ボタンのクリック */
	protected static void click(Component button) {
		// Only press and release are sent, at (2, 2) inside the component; no MOUSE_CLICKED event
		// follows.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
	}
}
