/*
 * Image button whose look comes from the UI registered under "BorderedButtonUI". The three images
 * cover the normal, the active (selected, pressed or rollover) and the disabled states.
 */
package option.gui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import alvelia.AlveliaLookAndFeel;

/**
 * BorderedButtonUIを使った画像ボタン<br>
 *
 */
public class BorderedButton extends JButton {

    private static String uiClassId = "BorderedButtonUI";

    static {
        // Runs once at class load, before any constructor reaches JButton's UI setup, which looks
        // up getUIClassID.
        AlveliaLookAndFeel.installButtonUI();
    }

    /** コンストラクタ
     */
    public BorderedButton() {
        super();
    }

    /** コンストラクタ
     * @param text ボタンの文字列
     */
    public BorderedButton(String text) {
        super(text);
    }

    /** コンストラクタ
     * @param norImage 通常時の画像
     * @param selImage 選択・押下・ロールオーバー時の画像
     * @param disImage 非活性時の画像
     */
    public BorderedButton(Image norImage, Image selImage, Image disImage) {
        super();
        setIcon(new ImageIcon(norImage));
        // The single selImage serves four states: selected, pressed, rollover and
        // rollover-selected.
        setSelectedIcon(new ImageIcon(selImage));
        setPressedIcon(new ImageIcon(selImage));
        setRolloverIcon(new ImageIcon(selImage));
        setRolloverSelectedIcon(new ImageIcon(selImage));
        setDisabledIcon(new ImageIcon(disImage));
    }

    @Override
    public String getUIClassID() {
        // UIManager resolves the delegate by this ID instead of the default "ButtonUI".
        return uiClassId;
    }

}
