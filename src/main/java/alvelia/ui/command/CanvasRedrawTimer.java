/*
 * One-shot thread that sleeps for interval ms per tick until count runs out, then puts the canvas
 * in draw mode 0 and redraws it. The owner can rewind the count while the thread runs to push the
 * redraw back.
 */
package alvelia.ui.command;

import alvelia.ui.Canvas2D;

/**
 * タイマー時間経過後、引数のwindowを再描画する。定期処理ではなく、一度だけ呼ばれる。
 * スクロールバー操作を一定時間止めてから最終の再描画をかける為に使う。
 */
class CanvasRedrawTimer extends Thread
{
	private int count;
	private boolean running = false;
	private Canvas2D mCanvas;
	private int interval;
	
	/**
	 * コンストラクタ
	 * @param canvas 再描画対象canvas。
	 * @param time   タイマー間隔。ms単位。
	 */
	public CanvasRedrawTimer(Canvas2D canvas,int time)
	{
		mCanvas = canvas;
	    interval = time;
	}
	
	/**
	 * タイマー時間経過後に再描画を実行する。
	 * @param v 再描画実行までのタイマー状態のカウント値。
	 */
	public void setCount(int v){
		count = v;
	}
	
	/**
	 * 動作中の場合はtrueを返す。
	 * @return　動作中の場合はtrue。
	 */
	public boolean isRunning(){
		return running;
	}
	
	/**
	 * 一定時間、処理を止めた後に再描画をかける。
	 */
	public void run(){
		running = true;
		while(true){
			
			try{
				sleep(interval);
			}catch(InterruptedException e){
				e.printStackTrace();
				// An interrupt ends the wait early but still runs the final redraw below.
				break;
			}
			
			--count;
			if(count<=0)break;
		}	

		running = false;
		if(mCanvas==null)return;
		
		//再描画操作
		mCanvas.setDrawMode((short)0);
		mCanvas.forceImageUpdate();
	    mCanvas.repaint();

	}
}
