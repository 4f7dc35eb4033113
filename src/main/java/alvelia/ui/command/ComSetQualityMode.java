/*
 * Toggle button for the quality-versus-speed mode of scaled drawing on the active canvas. The mode
 * is held in mIsQuality for the command as a whole, not for each canvas. So updateInterface shows
 * the last choice whichever canvas is active, and a newly selected canvas is not told the mode
 * until the next click.
 */
package alvelia.ui.command;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.util.ImageTool;
import jp.cynevex.richui.GButton;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

import option.gad.client.util.AlveLiaUtil;

/**
 *品質/早さ優先モード設定（拡大縮小機能に関して）
 */
public class ComSetQualityMode extends Command implements ActionListener
{
	/**
	 * 品質/描画優先モードの状態。
	 */
	protected boolean mIsQuality = false;
	
	/**
	 * ボタン押下時処理。品質/描画優先モードの状態を切り替える。
	 */
	public void actionPerformed(ActionEvent e){
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		// With no active canvas the click returns before mIsQuality is read, so the button's state
		// and the field can differ until updateInterface runs again.
		if(canvas==null)return;
		
		// The mode is kept in this command and handed to the canvas, and updateInterface copies it
		// back to the button.
		mIsQuality = ((GButton)mComponent).isActive();
		canvas.mAbstCanvas.setQuality(mIsQuality);
		canvas.forceImageUpdate();
		canvas.repaint();
	}

	/**
	 * 描画時処理。品質/描画優先モードの状態をボタンに反映する。
	 */
	public void updateInterface()
	{
		((GButton)mComponent).setActive(mIsQuality);
	}	

	/*
	 * コンポーネントを生成する。(抽象)Commandオーバーライド
	 */
	public Component createComponent(ICommandInfo commandInfo)
	{
		//登録
		super.createComponent(commandInfo);

		//イメージを生成する。
		ImageTool imgTool = MainComponent.getInstance().getImageTool();
		Image img = imgTool.createStrImageA(
			new String[]{"品質","描画"}, KFont.getFont(AlveliaResource.DEF_FONT_NAME,KFont.PLAIN,10.0F), 24, 24, Color.black,Color.red,1);
		// Red, the background colour given to createStrImageA, is made transparent here so only
		// the two text lines show on the 24 by 24 icon.
		img = imgTool.changeClear(img,24,24,0xFFFF0000);
		
		//押下時
		MainComponent mainc = AlveLiaUtil.getMainComponent();
		GButton retb = new GButton("",img,img,img,null,AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR,Color.red,mainc.getApplication().getImageObserver(),mainc.getTipsMessage(),2);
		retb.setRadioMode(true);
		retb.setDrawFrame(true);
		retb.setTip("");
	
		retb.addActionListener(this);
	
		mComponent = retb;
	
		return retb;
	}
	
}
