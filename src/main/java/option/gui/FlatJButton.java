/*
 * Plain text button whose getUIClassID returns "LinedButtonUI". The class-load block runs before
 * the first instance asks for its UI.
 */
package option.gui;

import javax.swing.JButton;

import alvelia.AlveliaLookAndFeel;

/**
 * LinedButtonUIを使ったピュアボタン<br>
 *
 */
public class FlatJButton extends JButton {

    private static String uiClassId = "LinedButtonUI";

    static {
        AlveliaLookAndFeel.installButtonUI();
    }

    /** Button のコンストラクタ
     * @param label ラベル名称
     */
    public FlatJButton(String label) {

        super(label);
    }

    @Override
    public String getUIClassID() {
        return uiClassId;
    }
}
