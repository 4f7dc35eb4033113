/*
 * A JButton whose UI delegate is looked up by UIManager under the key MultiButtonUI, returned from
 * getUIClassID, after the static block has called AlveliaLookAndFeel.installButtonUI.
 */
package option.gui;

import javax.swing.JButton;

import alvelia.AlveliaLookAndFeel;

public class MultiJButton extends JButton {

	//================================================================================
	// スタティック変数
	//================================================================================

	/** UI クラスID */
	private static String uiClassID = "MultiButtonUI";

	static {
		// Runs at class initialization, before the superclass constructor asks UIManager for this
		// button's UI.
		AlveliaLookAndFeel.installButtonUI();
	}

	//================================================================================
	// コンストラクタ
	//================================================================================

	public MultiJButton(String text){
		super(text);
	}

	//================================================================================
	// オーバーライド
	//================================================================================

	public String getUIClassID() {
		return uiClassID;
	}
	

}
