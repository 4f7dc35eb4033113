/*
 * Holds the application's shared colors and sizes as public static fields read by the UI code, and
 * registers Swing UI delegates for the application's custom button UI class IDs. installButtonUI
 * must run before any of those buttons asks UIManager for its UI.
 */
package alvelia;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * アプリケーションの配色と寸法です。
 */
public class AlveliaLookAndFeel {

	/** ツールバー、ズームバー、ステップバーの背景色 */
	public static Color TOOLBAR_BACK_DEF_COLOR = new Color(236, 236, 236);

	/** アクティブなコマンドボタンの背景色 */
	public static Color BUTTON_ACTIVE_COLOR = new Color(255, 214, 140);

	/** コマンドボタンの背景色 */
	public static Color BUTTON_NORMAL_COLOR = new Color(236, 236, 236);

	/** ダイアログの枠の色 */
	public static Color DIALOG_AROUND_COLOR = new Color(200, 208, 220);

	/** ダイアログ本体の色 */
	public static Color DIALOG_INNER_COLOR = new Color(244, 244, 244);

	/** ダイアログの余白と枠の太さ */
	public static int DIALOG_INSET_LEN = 4;

	/** サムネイル選択中の色 */
	public static Color SUMNAIL_ACTIVE_COLOR = new Color(255, 190, 90);

	/** サムネイル強調の色 */
	public static Color SUMNAIL_HILIGHT_COLOR = new Color(255, 230, 170);

	/** サムネイルの枠を立体にするか */
	public static boolean SUMNAIL_FRAME_3D = true;

	/** サムネイルの枠の太さ */
	public static int SUMNAIL_FRAME_WIDTH = 2;

	/** サムネイル操作部の選択中の色 */
	public static Color SUMNAIL_CTRL_ACTIVE_COLOR = new Color(255, 160, 60);

	/**
	 * 専用の UI クラスIDを返すボタンの UI デリゲートを UIManager に登録します。
	 * 各ボタンのクラスの初期化で呼ばれます。
	 */
	public static void installButtonUI() {
		// Every custom ID except the image toggle maps to the basic button delegate; UIManager
		// looks a delegate up by the ID a component reports, so an ID missing here leaves that
		// button without a UI.
		String button = BasicButtonUI.class.getName();
		UIManager.put("BorderedButtonUI", button);
		UIManager.put("LinedButtonUI", button);
		UIManager.put("ImageToggleButtonUI", BasicToggleButtonUI.class.getName());
		UIManager.put("LeftButtonUI", button);
		UIManager.put("RightButtonUI", button);
		UIManager.put("MultiButtonUI", button);
	}
}
