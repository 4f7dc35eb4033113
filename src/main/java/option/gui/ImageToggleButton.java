package option.gui;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import alvelia.AlveliaLookAndFeel;

/**
 * 画像を使った ToggleButton
 * 専用の UI クラスIDを返すトグルボタンです。
 *
 */
public class ImageToggleButton extends JToggleButton {
    /**
     * The look and feel resolves the UI delegate by this key, so a UI class must be registered
     * under it in UIDefaults before any button is created.
     */
    private static String UI_CLASS_ID = "ImageToggleButtonUI";

    static {
        AlveliaLookAndFeel.installButtonUI();
    }

    /**
     * コンストラクタ
     */
    public ImageToggleButton() {
        super();
    }

    /**
     * コンストラクタ
     * @param icon アイコン
     */
    public ImageToggleButton(ImageIcon icon) {
        super(icon);
    }

    /**
     * このクラスに対応するUI IF の識別キーを返却します。
     * @return UI IF の識別キー
     */
    public String getUIClassID() {
        return UI_CLASS_ID;
    }
}

// ソースは以上です
