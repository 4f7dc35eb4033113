/*
 * Lets the user drag one control point of a shape on the active canvas. setTarget stores the point
 * and its shape, takes the shape out of the current layer while remembering its index, and
 * refreshes the canvas. Each mouseDrag converts the pointer position to real coordinates, may snap
 * it to the grid, and moves the point. drawCommand outlines the shape in red. mouseRelease puts
 * the shape back at the saved index, records a history step and refreshes. Calls must run
 * setTarget, then any drags, then release, because release depends on layerIndex from setTarget.
 */
package option.gad.client.command;

import java.awt.Color;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KMouseEvent;
import jp.cynevex.kwt.KRichGraphics;

import alvelia.doc.Layer;
import alvelia.doc.Project;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.Canvas2D;

import option.gad.client.util.AlveLiaUtil;

/**
 * 形状の移動を行います。
 */
public class GdSubComMoveControlPoint extends GdSubCommand {

	/**
	 * The control point being dragged, passed to the shape's getCtrlNodeStatus and
	 * moveControlPoint on every drag.
	 */
	private GPoint2Df point;
	private Geometory geometory;

	// 移動する図形のレイヤー内位置
	private int layerIndex = 0;

	/**
	 * 移動したい図形（IGEOMETORY)を選択します。
	 * 
	 * @param target
	 * @param targetGeometory
	 * @param mouseMode
	 * @param editMode
	 */
	public void setTarget(Object target, Object targetGeometory, short mouseMode,
			short editMode) {

		this.mMouseMode = mouseMode;
		this.mEditMode = editMode;

		this.point = (GPoint2Df) target;
		this.geometory = (Geometory) targetGeometory;

		// ////////////////////////////////////////////////////////////////////////////////////////////
		//
		// 現在のアクティブCntser2Dコンポーネントを取得する。
		//
		Canvas2D mainCanvas = AlveLiaUtil.getActiveCanvas ();

		if (mainCanvas == null){
			return;
		}

		Layer currentLayer = AlveLiaUtil.getCurrentLayer();

		/**
		 * 選択した形状が属するレイヤーから該当図形を削除
		 */

		layerIndex = currentLayer.getPrims().indexOf(geometory);
		// indexOf gives -1 when the shape is not in the current layer; nothing is removed then,
		// and mouseRelease inserts nothing back.
		if (layerIndex >= 0) {

			currentLayer.getPrims().remove(geometory);
		}

		// The image is rebuilt before repainting so that the layer's drawing no longer shows the
		// shape that was just removed.
		mainCanvas.forceImageUpdate();
		mainCanvas.repaint();
	}

    public boolean mouseMove(int mx, int my, int modifiers) {
    	
		// ////////////////////////////////////////////////////////////////////////////////////////////
		//
		// 現在のアクティブCntser2Dコンポーネントを取得する。
		//
		Canvas2D mainCanvas = AlveLiaUtil.getActiveCanvas ();
	
		if ( mainCanvas == null){
			return false;
		}
		
    	return true;
    }

    public boolean mousePress(int mx, int my, int modifiers) {
    	
		// ////////////////////////////////////////////////////////////////////////////////////////////
		//
		// 現在のアクティブCntser2Dコンポーネントを取得する。
		//
		Canvas2D mainCanvas = AlveLiaUtil.getActiveCanvas ();
	
		if ( mainCanvas == null){
			return false;
		}

    	// 押下後もドラッグと離す操作を受ける(離すときに図形をレイヤーへ戻す)
    	return true;
    }

    public boolean mouseRelease(int mx, int my, int modifiers) {
    	
		// ////////////////////////////////////////////////////////////////////////////////////////////
		//
		// 現在のアクティブCntser2Dコンポーネントを取得する。
		//
		Canvas2D mainCanvas = AlveLiaUtil.getActiveCanvas ();
	
		if ( mainCanvas == null){
			return false;
		}

		Project project = AlveLiaUtil.getProject();
		Layer currentLayer = AlveLiaUtil.getCurrentLayer();

		/**
		 * 削除していた図形をレイヤーの元の位置に戻す
		 */

		if (layerIndex >= 0) {

			// Inserting at the saved index restores the drawing order; a shape taken from index 2
			// of 5 goes back to index 2.
			currentLayer.getPrims().insertElementAt(geometory, layerIndex);
		}

		// History is added once per drag, only after the shape is back in the layer, so the stored
		// state includes it.
		project.addHistory();

		mainCanvas.forceImageUpdate();
		mainCanvas.repaint();
    	return false;
    }

    public boolean mouseDrag(int mx, int my, int modifiers) {
    	
		// ////////////////////////////////////////////////////////////////////////////////////////////
		//
		// 現在のアクティブCntser2Dコンポーネントを取得する。
		//
		Canvas2D mainCanvas = AlveLiaUtil.getActiveCanvas ();
	
		if ( mainCanvas == null){
			return false;
		}

		// Device pixels become real coordinates through the canvas's mAbstCanvas, which is the
		// space moveControlPoint works in.
		float realx = mainCanvas.mAbstCanvas.devToRealX(mx);
		float realy = mainCanvas.mAbstCanvas.devToRealY(my);
		int status = this.geometory.getCtrlNodeStatus(this.point);
		
		// Snapping happens only when the node status is not 1, Shift is not held and the grid is
		// shown; holding Shift places the point exactly under the pointer.
		if (status != 1 
				&& !KMouseEvent.isShiftButtonMask(modifiers) && mainCanvas.isDispGrid()) {

			// 最寄グリッドまで補正する
			realx = mainCanvas.getWorkSheet().getNearGridX (realx, false);
			// Each axis snaps to its own nearest grid line.
			realy = mainCanvas.getWorkSheet().getNearGridY (realy, false);
		}
		// 制御点を移動する
		this.geometory.moveControlPoint(this.point, realx, realy);
		
       // 再描画
       mainCanvas.repaint();
       return true;
    }

    @SuppressWarnings("deprecation")
	public void drawCommand(IRichGraphics drawgraphics) {

    	KRichGraphics graphics;
		Area area = null;
		
		// Graphics of any other type get no frame drawn.
		if (!(drawgraphics instanceof KRichGraphics)){
			return;
		} else {
			graphics = (KRichGraphics)drawgraphics;
		}
		// 対象図形の範囲を赤枠で表示
    	if (geometory != null) {
    		area = geometory.getArea();
            graphics.setColor(Color.red);
            graphics.drawRect(area.minX, area.minY, area.maxX, area.maxY,
            	IRichGraphics.LINE_2);
    	}
    }
}
