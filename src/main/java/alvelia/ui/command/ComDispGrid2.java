/*
 * Ties a toggle button to the active canvas's grid display. A click copies the button's active
 * state onto the canvas and redraws it. updateInterface copies the canvas state back, and shows
 * the grid as off when no canvas is active.
 */
package alvelia.ui.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.cynevex.richui.GButton;

import alvelia.ui.Canvas2D;

import option.gad.client.util.AlveLiaUtil;

/**
 * グリッド表示/非表示
 */
public class ComDispGrid2 extends Command implements ActionListener
{
	
	/**
	 * 選択中のプロジェクトのグリッド表示/非表示を切り替える。
	 */
	public void actionPerformed(ActionEvent e){
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		if(canvas==null)return;
		
		canvas.setDispGrid(((GButton)mComponent).isActive());

		canvas.forceImageUpdate();
		canvas.repaint();
	}

	/**
	 * 選択中のCanvasに従って、ボタンのactive状態を然るべき状態にする。
	 */
	public void updateInterface()
	{
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		boolean dgrid = false;
		if(canvas!=null)dgrid = canvas.isDispGrid();
		((GButton)mComponent).setActive(dgrid);
	}
}
