/*
 * Adds the active canvas's current project state as a history entry. With no active canvas, play
 * does nothing.
 */
package alvelia.ui.command;

import alvelia.ui.Canvas2D;

import option.gad.client.util.AlveLiaUtil;

/**
 * 履歴追加
 */
public class ComAddHistory  extends Command
{
	
	/**
	 * 選択中のプロジェクトの履歴を追加する。
	 * 現在，選択中のCanvasを取得し，現在の状態のプロジェクトを履歴に追加する。
	 * まず，対象のcanvasが無い場合は何もしない。
	 * Canvasからhistoryを追加するプロジェクトを取得し、Project.addHistory()を呼び出す。
	 */
	public void play(){
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		if(canvas==null)return;

		//プロジェクトの履歴を登録する
		canvas.getDocument().getProject().addHistory();
	}

}
