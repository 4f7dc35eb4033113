/*
 * Walks AWT component trees and searches them by class; collectComponents lists a tree in
 * pre-order, and both find methods filter that list with Class.isInstance.
 */
package option.gad.client.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Swingを利用するユーティリティクラス.
 * <p> 
 *
 */
public class SwingUtil {

	/** 外部から生成できないようにするためのコンストラクタ */
	protected SwingUtil() {
	}

	/**
	 * 配下のコンポーネントを列挙する.
	 * @param comp
	 * @return
	 */
	public static Collection<Component> collectComponents(Component comp) {
	    List<Component> comps = new ArrayList<Component>();
	    // The root goes in first and is included, so a search can return the container itself; for
	    // example, a panel holding one button gives [panel, button].
	    comps.add(comp);
	    if (comp instanceof Container) {
	        Component[] children = ((Container)comp).getComponents();
	        for (Component c : children) {
	            // Recursion goes as deep as the tree, and each level builds a fresh list that is
	            // copied into its parent's list.
	            comps.addAll(collectComponents(c));
	        }
	    }
	    return comps;
	}
	
	/**
	 * マッチするコンポーネントを取得.
	 * @param <T>
	 * @param cont
	 * @param cls
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T findOneComponent(Container cont, Class<T> cls) {
		// Stays null when nothing matches, so the result is the first hit in pre-order, or null.
		Component found = null;
		for (Component comp : collectComponents(cont)) {
			if (cls.isInstance(comp)) {
				found = comp;
				break;
			}
		}
		return (T)found;
	}

	/**
	 * マッチするコンポーネントを取得.
	 * @param <T>
	 * @param cont
	 * @param cls
	 * @return
	 */
	public static <T extends Component> List<T> findManyComponent(Container cont, Class<T> cls) {
		List<T> finds = new ArrayList<T>();
		for (Component comp : collectComponents(cont)) {
			if (cls.isInstance(comp)) {
				finds.add(cls.cast(comp));
			}
		}
		return finds;
	}

	/**
	 * 現在ある最も持ち主として妥当そうなWindowを返却する.
	 * @return
	 */
	public static Window findLikelyDialogOwnerWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
	}
}
