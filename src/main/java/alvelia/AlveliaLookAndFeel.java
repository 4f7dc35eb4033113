package alvelia;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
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
		UIManager.put("BorderedButtonUI", BorderedButtonUI.class.getName());
		UIManager.put("LinedButtonUI", LinedButtonUI.class.getName());
		UIManager.put("ImageToggleButtonUI", ImageToggleButtonUI.class.getName());
		UIManager.put("LeftButtonUI", LeftButtonUI.class.getName());
		UIManager.put("RightButtonUI", RightButtonUI.class.getName());
		UIManager.put("MultiButtonUI", MultiButtonUI.class.getName());
	}

	/** 画像ボタンの UI */
	public static class BorderedButtonUI extends BasicButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new BorderedButtonUI();
		}
	}

	/** ピュアボタンの UI */
	public static class LinedButtonUI extends BasicButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new LinedButtonUI();
		}
	}

	/** 画像トグルボタンの UI */
	public static class ImageToggleButtonUI extends BasicToggleButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new ImageToggleButtonUI();
		}
	}

	/** 左ボタンの UI */
	public static class LeftButtonUI extends BasicButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new LeftButtonUI();
		}
	}

	/** 右ボタンの UI */
	public static class RightButtonUI extends BasicButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new RightButtonUI();
		}
	}

	/** 複数ボタンの UI */
	public static class MultiButtonUI extends BasicButtonUI {
		public static ComponentUI createUI(JComponent c) {
			return new MultiButtonUI();
		}
	}
}
