/*
 * A JButton painted by the delegate that UIManager finds under the key LeftButtonUI, which
 * getUIClassID returns. The static block calls AlveliaLookAndFeel.installButtonUI once, when the
 * class is loaded.
 */
package option.gui;

import java.awt.Dimension;

import javax.swing.JButton;

import alvelia.AlveliaLookAndFeel;

public class LeftJButton extends JButton {

	//================================================================================
	// スタティック変数
	//================================================================================

	/** UI クラスID */
	private static String uiClassID = "LeftButtonUI";

	static {
		// Class initialization runs this before the first constructor, whose JButton superclass
		// requests the UI by getUIClassID.
		AlveliaLookAndFeel.installButtonUI();
	}

	//================================================================================
	// コンストラクタ
	//================================================================================

	public LeftJButton(String text){
		super(text);
	}

	public LeftJButton() {
		// Only the no-text constructor fixes a 41x41 preferred and minimum size.
		this.setPreferredSize(new Dimension(41, 41));
		this.setMinimumSize(new Dimension(41, 41));
	}

	//================================================================================
	// オーバーライド
	//================================================================================

	public String getUIClassID() {
		// A static field is used because the JButton constructor calls this before the subclass's
		// instance fields are set.
		return uiClassID;
	}
}
