package startup;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * フレームモードのアプリケーションウィンドウです。
 */
public class MainFrame extends Frame {

	private static final long serialVersionUID = 1L;

	/**
	 * @param width 幅
	 * @param height 高さ
	 * @param x 表示位置(-1は指定なし)
	 * @param y 表示位置(-1は指定なし)
	 */
	public MainFrame(int width, int height, int x, int y) {
		setSize(width, height);
		if (x != -1 && y != -1) {
			setLocation(x, y);
		}
		// 表示前から画像を生成できるようにする
		addNotify();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
				System.exit(0);
			}
		});
	}
}
