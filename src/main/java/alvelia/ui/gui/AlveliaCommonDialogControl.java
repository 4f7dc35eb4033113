package alvelia.ui.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import alvelia.AlveliaResource;

/**
 * 標準ダイアログの下部にボタンを並べるパネルです。
 */
public class AlveliaCommonDialogControl extends JPanel {

	private static final long serialVersionUID = 1L;

	public AlveliaCommonDialogControl() {
		super(new FlowLayout(FlowLayout.CENTER, 10, 0));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 15, 10));
	}

	/**
	 * 文字のボタンを加えます。
	 *
	 * @param label ボタンの文字
	 * @param listener 押されたときのリスナ(null可)
	 * @return 加えたJButton
	 */
	public Component addButton(String label, ActionListener listener) {
		JButton btn = new JButton(label);
		btn.setFont(AlveliaResource.mDefFont.getFontObject());
		btn.addActionListener(listener);
		add(btn);
		return btn;
	}
}
