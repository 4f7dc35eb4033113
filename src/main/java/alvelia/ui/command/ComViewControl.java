/*
 * Keeps the horizontal and vertical scrollbars and the zoom slider in step with the active
 * canvas's view. It turns bar drags, slider events, wheel turns and arrow, page and Home keys into
 * changes of view center or zoom. updateInterface writes the view into the bars while the updating
 * flag is set, and adjustmentValueChanged does the reverse; the flag stops the bar writes from
 * feeding back. During motion the canvas is put in draw mode 2. A bar release, a FINAL slider
 * event or the timer started by the wheel handlers sets it back for a last redraw.
 */
package alvelia.ui.command;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KColor;
import jp.cynevex.kwt.KKeyEvent;
import jp.cynevex.kwt.KMouseEvent;
import jp.cynevex.kwt.KViewPort;
import jp.cynevex.richui.AScrollBar;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

import option.gad.client.util.AlveLiaUtil;

/**
 * スクロールバー（横、たて）および、ズームを選択するためのスライダーのチェンジイベント処理。
 * これと、チェンジイベントにより再描画処理が呼ばれる。
 */
public class ComViewControl  extends Command implements ActionListener, AdjustmentListener,KeyListener,MouseListener{

	/* 縦スクロールバー */
	public JScrollBar mVert;

	/* 横スクロールバー */
	public JScrollBar mHor;
	
	/* ズーム設定スライダー */
	public AScrollBar mZoom;
	
	/* 変更中フラグ */
	private boolean updating = false;
	
	/* 保存済みドローモード */
	private short savedDrawMode =-1;
	
	/* 再描画用スレッド */
	private CanvasRedrawTimer redrawTimer = null;
	
	/* 
	 * コンストラクタ 
	 */
	public ComViewControl(){
	}
	
	/**
	 * ボタン等の押下時の処理。本クラスではこの処理はしない。
	 */
	public void play(){
	}
	
	/**
	 * UI更新。
	 * 現在アクティブなCanvasに合わせて、UIを変更する。<br>
	 * スクロールなどを行うと、本メソッドが呼び出しされ、Canvasとの値の同期がとられる。
	 * スクロールやズーム値の表示を保持する各オブジェクトの見た目を<br>
	 * キャンバスの表示倍率や、スクロール位置に合わせて更新する。
	 */
	public void updateInterface()
	{	
		//アクティブなCanvas取得
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		
		//変更中のレイヤーのワークシートの作業可能エリアを取得
		Area work = canvas.getProject().getCurrentLayer().getWorkSheet().getArea();
		
		//プロジェクトの全体表示の範囲を取得するKViewPort
		KViewPort vcp = canvas.mAbstCanvas.getViewPort();
		
		//スクロールする時に、少しはみ出すエリア
		final int SLIP = 30;
		int hlen = mHor.getSize().width;
		int vlen = mVert.getSize().height;
		//０で除算が起きないようにする（スクロールバーが非表示状態の場合）
		if(hlen==0)hlen = 1;
		if(vlen==0)vlen = 1;
		// The extra room beyond the work area grows with the area and shrinks with the bar length.
		// Example: width 1000 and hlen 600 give 1000*30/600 = 50. The divisor is 1 because 30/600
		// is 0 in int arithmetic, so px = 50.
		int px = Math.round( (work.maxX-work.minX)*SLIP/hlen/(1-SLIP/hlen) );
		int py = Math.round( (work.maxY-work.minY)*SLIP/vlen/(1-SLIP/vlen) );
		// Example for the flipped y value: maxY 1000 and cy 300 give vy 700, which
		// adjustmentValueChanged turns back into 300.
		int vx = Math.round(vcp.cx);
		int vy = Math.round(work.maxY-vcp.cy);// yについては2D座標系と0の位置の取り扱いが違う。
		
		//キャンバスの見えているのが範囲外だったら、いずれかの端に合わせる。
		if( vx > work.maxX ){
			vx = (int)work.maxX;
		}else if(vx < work.minX ){
			vx = (int)work.minX;
		}
		if( vy > work.maxY ){
			vy = (int)work.maxY;
		}else if(vy < work.minY ){
			vy = (int)work.minY;
		}
		
		//スクロールバーを、見た目と対応させるようにする。
		//setValuesをする際に、y軸の値だけはどうしてもこのような処理になる。
		updating = true;
		// The extent is py and the maximum is maxY plus py, so the value can run over the whole
		// work area from minY up to maxY.
		mVert.setValues(vy, py, (int)work.minY,(int)work.maxY+py);
		mHor.setValues(vx,px, (int)work.minX,(int)work.maxX+px);
		// The flag only guards adjustmentValueChanged, so it covers the two scrollbars and not the
		// zoom slider set below.
		updating = false;
		mZoom.setValues(50,500,canvas.getZoomRatio());
		mZoom.setInterval(100,100,"%");
		
	}
	
	
	/**
	 * ズームスクロール値が変更された場合に、選択されたCanvasの倍率を変更し再描画する。
	 * 再描画時に、Canvasの描画モードの設定にもとづき再描画などが行われる。
	 */
	public void actionPerformed(ActionEvent e){
		//アクティブなキャンバスを取得
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		
		//zoomが変更されたときの処理を実装する。
		if(savedDrawMode<0){
			// The draw mode is captured only while savedDrawMode is negative. So it is taken from
			// the first event of a slider gesture, and later events in the same gesture leave it
			// alone.
			savedDrawMode = canvas.getDrawMode();
		}
		
		//zoomが変わったのであれば設定変更
		if(e.getSource()==mZoom){
			//パラメータを変更　(その際のモードに適したものを、DragModeで設定する．）
			if(e.getActionCommand()=="DRAG"){
				canvas.setDrawMode((short)2);
			}
			//zoom倍率を変更する。
			canvas.setZoomAsScale(mZoom.getValue());
		}
		
		//設定を終了
		if(e.getActionCommand()!=null
		 &&e.getActionCommand().equalsIgnoreCase("FINAL")){
			// Resetting to -1 ends the gesture, so the next event captures the current mode
			// afresh. Every other event keeps the canvas in mode 2.
			canvas.setDrawMode(savedDrawMode);
			savedDrawMode = -1;
		}else{
			canvas.setDrawMode((short)2);
		}
		
		//設定に基づき再描画を要求
		canvas.forceImageUpdate();
		canvas.repaint();
	}
	
    /**
     * スクロール時の処理。書き込み中フラグが立っているときや、JScrollbar以外の動作をトリガーとした場合は処理をしない。
     * それ以外の場合は、スクロールバー位置からビュー中心を再計算し、再描画をする。
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
		// Set while this class writes the bars itself (updateInterface and the wheel handlers), so
		// those writes do not recompute the view center here.
		if(updating)return;
		
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		
		if(e.getSource()== mHor || e.getSource()  == mVert){
			//モード変更
			if(e.getSource() == mHor){
				// getValueIsAdjusting is true while the thumb is being dragged. So the drag paints
				// in mode 2, and the release event paints once more in mode 0.
				if(mHor.getValueIsAdjusting() ){
					canvas.setDrawMode((short)2);
				}else{
					canvas.setDrawMode((short)0);
				}
				
			}else{
				if(mVert.getValueIsAdjusting() ){
					canvas.setDrawMode((short)2);
				}else{
					canvas.setDrawMode((short)0);
				}
				
			}
			
			//値の取得
			float vx= mHor.getValue();
			//vertial座標系のみ座標系が違うので注意
			// This undoes the inversion from updateInterface. Example: maximum 1050, value 700,
			// extent 50 gives vy 300.
			float vy= mVert.getMaximum() - mVert.getValue() - mVert.getVisibleAmount();
			//ビュー中心を設定
			canvas.mAbstCanvas.setViewCenter(vx,vy);
			
			// Paints at once through the canvas Graphics instead of queueing a repaint, so the
			// view follows the thumb during a drag.
			Graphics g = canvas.getGraphics();
			canvas.forceImageUpdate();
			canvas.update(g);
			g.dispose();

			return;
		}
		
    }
    
    
    /**
     * アクティブなCanvas2Dを取得する。
     * @return 選択されている／フォーカスのあるCanvas2D
     */
    private Canvas2D currentCanvas(){
    	return AlveLiaUtil.getActiveCanvas();
    }
    
	/**
	 * コンポーネントを生成する。(抽象)Commandオーバーライド
	 * UI上に、スクロールバーを追加し、各種リスナーを登録する。
	 */
	public Component createComponent(ICommandInfo commandInfo)
	{
		//登録
		super.createComponent(commandInfo);
		
		MainComponent mainc = AlveLiaUtil.getMainComponent();
		
		//zoom選択
	    mZoom = new AScrollBar(AScrollBar.MODE_HOR,true,false,mainc.getApplication().getImageObserver(),KColor.lightGray2,true,mainc.getTipsMessage());
	    mZoom.setBackground(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		mZoom.setPrefSize(150,26);
		//スクロールバー（横）
		mHor = new JScrollBar(JScrollBar.HORIZONTAL);
		//スクロールバーにアクションリスナおよび、マウスクリックのリスナーを追加
		mHor.addAdjustmentListener(this);
		mHor.addMouseListener(this);
		// Both increments are 500 and scroll moves by the block increment, so each arrow key or
		// wheel notch shifts the bar value by 500.
		mHor.setBlockIncrement(500);
		mHor.setUnitIncrement(500);
		
		//スクロールバー（縦）
		mVert = new JScrollBar(JScrollBar.VERTICAL);
		//スクロールバーにアクションリスナおよび、マウスクリックのリスナーを追加
		mVert.addAdjustmentListener(this);
		mVert.addMouseListener(this);
		mVert.setBlockIncrement(500);
		mVert.setUnitIncrement(500);
		
		//オフセットを設定
		mZoom.setOffset(25,0);
		mZoom.addActionListener(this);
	
		//状態を更新
		updateInterface();
		
		// No component is returned; the three controls are kept only in the public fields mZoom,
		// mHor and mVert.
		return null;
	}
	
	/*
	 * マウスのイベントは、このクラスではこれといって何もしない。
	 */
	public void mouseClicked(MouseEvent e){};
	public void mouseEntered(MouseEvent e){};
	public void mouseExited(MouseEvent e){};
	public void mousePressed(MouseEvent e){};
	public void mouseReleased(MouseEvent e){};
	
	/**
	 * マウスホイールを前に回した場合に処理させる。
	 * Ctrl押下時はマウス位置を中心に拡大、Shift押下時は横スクロール、それ以外は縦スクロールする。
	 */
	public void wheelUp(int xMouse,int yMouse,int nMask){
		MainComponent mainc = AlveLiaUtil.getMainComponent();
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		canvas.setDrawMode((short)2);
		// updating stays true while scroll and the zoom change run, so the bars' setValue calls
		// return early in adjustmentValueChanged. The view center is set here directly instead.
		updating = true;
		
		// Each notch rewinds the countdown, so the final redraw comes only after the wheel has
		// stopped for about two 200 ms ticks.
		startRedrawTimer(canvas);
		
		float backx = canvas.mAbstCanvas.getViewPort().cx;
		float backy = canvas.mAbstCanvas.getViewPort().cy;
		
		if(KMouseEvent.isCtrlButtonMask(nMask)){
			//マウス中心に拡大
			float x1 = canvas.mAbstCanvas.devToRealX(xMouse);
			float y1 = canvas.mAbstCanvas.devToRealY(yMouse);
			mZoom.inc();
			canvas.setZoomAsScale(mZoom.getValue());
			float x2 = canvas.mAbstCanvas.devToRealX(xMouse);
			float y2 = canvas.mAbstCanvas.devToRealY(yMouse);
			canvas.mAbstCanvas.setViewCenter(backx + (x1-x2),backy + (y1-y2));
		}else if(KMouseEvent.isShiftButtonMask(nMask)){
			// Shift turns the wheel into horizontal scrolling: forward moves left and backward
			// moves right.
			scroll(mHor,-1);
		}else{
			scroll(mVert,1);
		}
		
		updating = false;
		
		canvas.forceImageUpdate();
		canvas.updateViewControl();
		canvas.repaint();
		mainc.updateUserInterface();
	}

	/**
	 * マウスホイールを後ろに回した場合に処理させる。
	 * Ctrl押下時はマウス位置を中心に縮小、Shift押下時は横スクロール、それ以外は縦スクロールする。
	 */
	public void wheelDown(int xMouse,int yMouse,int nMask){
		MainComponent mainc = AlveLiaUtil.getMainComponent();
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		// Mirrors wheelUp, with the zoom stepped down and both scroll directions reversed.
		updating = true;
		
		canvas.setDrawMode((short)2);
		
		startRedrawTimer(canvas);
		
		float backx = canvas.mAbstCanvas.getViewPort().cx;
		float backy = canvas.mAbstCanvas.getViewPort().cy;
		
		if(KMouseEvent.isCtrlButtonMask(nMask)){
			//マウス中心縮小
			float x1 = canvas.mAbstCanvas.devToRealX(xMouse);
			float y1 = canvas.mAbstCanvas.devToRealY(yMouse);
			mZoom.dec();
			canvas.setZoomAsScale(mZoom.getValue());
			float x2 = canvas.mAbstCanvas.devToRealX(xMouse);
			float y2 = canvas.mAbstCanvas.devToRealY(yMouse);
			canvas.mAbstCanvas.setViewCenter(backx + (x1-x2),backy + (y1-y2));
		}else if(KMouseEvent.isShiftButtonMask(nMask)){
			scroll(mHor,1);
		}else{
			scroll(mVert,-1);
		}
		
		updating = false;
		
		canvas.forceImageUpdate();
		canvas.updateViewControl();
		canvas.repaint();	
		mainc.updateUserInterface();
	}
	
	/**
	 * 特定のキーが押された時に、スクロールや拡大縮小をさせる。(→、←、↑、↓キーでスクロールしたり、pageUp、pageDownをすると拡大縮小、HOMEで表示をリセットすることにする）
	 * @return 処理したキーの場合はtrue
	 */	
	public boolean keyPress(int nKeyCode, int nMask){

		Canvas2D canvas = currentCanvas();
		if(canvas == null)return false;
		
		// Unlike the wheel handlers, updating stays false here. So each setValue in scroll also
		// fires adjustmentValueChanged, which sets the center from both bars and paints in mode 0
		// before the repaint below.
		if(KKeyEvent.isMutchKey(nKeyCode,"UP")){
			scroll(mVert,1);
		}else if(KKeyEvent.isMutchKey(nKeyCode,"DOWN")){
			scroll(mVert,-1);
		}else if(KKeyEvent.isMutchKey(nKeyCode,"LEFT")){
			scroll(mHor,-1);
		}else if(KKeyEvent.isMutchKey(nKeyCode,"RIGHT")){
			scroll(mHor,1);
		}else if(KKeyEvent.isMutchKey(nKeyCode,"PAGE_UP")){
			mZoom.inc();
			canvas.setZoomAsScale(mZoom.getValue());
		}else if(KKeyEvent.isMutchKey(nKeyCode,"PAGE_DOWN")){
			mZoom.dec();
			canvas.setZoomAsScale(mZoom.getValue());
		}else if(KKeyEvent.isMutchKey(nKeyCode,"HOME")){
			canvas.resetView();
		}else{
			// An unhandled key returns false without touching the canvas.
			return false;
		}
		//共通のスクロール処理
		canvas.updateViewControl();
		canvas.forceImageUpdate();
		canvas.repaint();	
		return true;
	}
	
	/**
	 * スクロール処理。
	 * オブジェクト毎に変化幅が異なるので、それを考慮。
	 */
	private void scroll(Object obj,int aPlus){
		// Every caller has already returned when there was no active canvas, so canvas is not
		// checked here.
		Canvas2D canvas = currentCanvas();
		//現在の値
		KViewPort vw = canvas.mAbstCanvas.getViewPort();
		float backx = vw.cx;
		float backy = vw.cy;
		
		if(obj == mVert){
			// The vertical bar runs opposite to the view, so a positive step lowers the bar value
			// and raises the center y. Example: value 700 and block 500 give 200; with maximum
			// 1050 and extent 50 the center y becomes 800. setValue keeps the value within the
			// bar's range, so a step at either end moves less or not at all.
			if(aPlus > 0 ){
				mVert.setValue(mVert.getValue()-mVert.getBlockIncrement());
				canvas.mAbstCanvas.setViewCenter(backx,mVert.getMaximum() - mVert.getValue() - mVert.getVisibleAmount());
			}else{
				mVert.setValue(mVert.getValue()+mVert.getBlockIncrement());
				canvas.mAbstCanvas.setViewCenter(backx,mVert.getMaximum() - mVert.getValue() - mVert.getVisibleAmount());
			}
		}else if(obj == mHor){
			// The horizontal bar value is the center x itself, so a positive step moves right; y
			// keeps its value from before the step.
			if(aPlus > 0 ){
				mHor.setValue(mHor.getValue()+mHor.getBlockIncrement());
				canvas.mAbstCanvas.setViewCenter(mHor.getValue(),backy);
			}else{
				mHor.setValue(mHor.getValue()-mHor.getBlockIncrement());
				canvas.mAbstCanvas.setViewCenter(mHor.getValue(),backy);
			}
		}
		
	}
	
	/**
	 * 通常の描画モードに、一定時間後に切り替えるスレッドを実行する。
	 * @param canvas 対象キャンバス
	 */
	private void startRedrawTimer(Canvas2D canvas){
		//開始
		if(redrawTimer!=null){
			// A running timer is rewound to two ticks instead of starting a second thread. A
			// finished one is dropped, because a Thread can be started only once.
			if(redrawTimer.isRunning()){
				redrawTimer.setCount(2);
			}else{
				redrawTimer = null;
			}
		}
		if(redrawTimer==null){
		    //タイマーインスタンスの作成
			redrawTimer = new CanvasRedrawTimer(canvas,200);
			redrawTimer.setCount(2);
			redrawTimer.start();
		}
	}
	
	/*
	 * (非 Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e){
		// Only the key code decides the action; keyPress does not read the mask.
		keyPress(e.getKeyCode(),e.getModifiers());
	}
	
	/*
	 * (非 Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e){};
	
	/*
	 * (非 Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e){};
	
	/**
	 * Canvasが選択されている場合、ズームスライダーのオフセットを初期化する。
	 */
	public void initInterface(){
		Canvas2D canvas = currentCanvas();
		if(canvas==null)return;
		
		// Offset 10 replaces the 25 set in createComponent, but only when a canvas is active.
		mZoom.setOffset(10,0);
	}
	
}
