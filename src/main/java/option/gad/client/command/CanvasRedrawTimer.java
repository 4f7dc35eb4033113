/*
 * Thread that waits count ticks of delay milliseconds, then resets the canvas to draw mode 0,
 * forces an image update and repaints; running is true only while counting.
 */
package option.gad.client.command;

import alvelia.ui.Canvas2D;

class CanvasRedrawTimer extends Thread{

	private int count;
	private boolean running = false;
	private Canvas2D canvas;
	private int delay;

	public CanvasRedrawTimer(Canvas2D canvas, int delay) {
		this.canvas = canvas;
		this.delay = delay;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		running = true;
		// The do-while always sleeps at least once, even when count is zero or less; an interrupt
		// ends the wait early but the redraw still runs.
		do {
			try {
				sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			count--;
		} while (count > 0);
		running = false;
		if (canvas == null) {
			return;
		}
		// カウントが尽きたら通常描画で再描画する
		canvas.setDrawMode((short) 0);
		canvas.forceImageUpdate();
		canvas.repaint();
	}
}
