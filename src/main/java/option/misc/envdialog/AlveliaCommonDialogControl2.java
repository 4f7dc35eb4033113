/*
 * Horizontal strip of centred buttons for the bottom of a dialog. Text or image buttons are added
 * in call order and returned, so the caller can keep a reference, for example as the execute
 * button. Image icons are loaded once per name into a static cache shared by every strip.
 */
package option.misc.envdialog;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import jp.cynevex.richui.GButton;

import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

import option.gad.client.util.AlveLiaUtil;

/**
 * ダイアログ下部のボタンを並べるパネル
 */

public class AlveliaCommonDialogControl2 extends JPanel {

	/**
	 * The cache is static, so an icon loaded for one dialog is reused by all later ones. This
	 * class only ever adds entries and never removes them.
	 */
	private static Hashtable imageCache = new Hashtable();

	public AlveliaCommonDialogControl2() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 15, 10));
	}

	/**
	 * テキストボタン追加
	 */
	public Component addButton(String label, ActionListener listener) {
		JButton btn = new JButton(label);
		btn.setFont(AlveliaResource.mDefFont.getFontObject());
		add(btn);

		if (listener != null) {
			btn.addActionListener(listener);
		}

		return btn;
	}

	/**
	 * イメージボタン追加
	 */
	public Component addImageButton(String imgBtnName, ActionListener listener) {
		MainComponent mainc = AlveLiaUtil.getMainComponent();

		Object cached = null;
		ImageIcon img = null;
		if (null != (cached = imageCache.get(imgBtnName))) {
			img = (ImageIcon) cached;
		} else {
			// On a cache miss, the image is read through the running application's file system and
			// wrapped once before being stored under its name.
			Image image = AlveliaResource.getImage(mainc.getApplication().getFileSystem(), imgBtnName, mainc.getApplication()
					.getImageObserver());
			img = new ImageIcon(image);
			imageCache.put(imgBtnName, img);
		}

		JButton btn = new JButton(img);
		btn.setBorderPainted(false); // 枠は非表示
		btn.setFont(AlveliaResource.mDefFont.getFontObject());

		if (listener != null) {
			btn.addActionListener(listener);
		}
		add(btn);
		return btn;
	}

	/**
	 * コンポーネントの有効・無効を切り替える
	 */
	public void setEnableComp(Object comp, boolean enabled) {
		// GButton is checked before the general Component branch, so it is toggled through
		// setEnabled1. Null and objects of other types are ignored.
		if (comp == null) {
			return;
		} else if (comp instanceof GButton) {
			((GButton) comp).setEnabled1(enabled);
		} else if (comp instanceof Component) {
			((Component) comp).setEnabled(enabled);
		}
	}
}
