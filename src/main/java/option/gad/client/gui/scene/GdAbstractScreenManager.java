/*
 * Keeps a list of scenes found by their type, a map of screen scene sets keyed by screen type, and
 * the current screen type. Callers register scenes and screens, choose a type with
 * setCurrentScreen, and read the matching set through getCurrentScreen, which delegates to
 * getScreen.
 */
package option.gad.client.gui.scene;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * スクリーンとシーンを管理する具象クラスの元となるクラスです。
 */
public class GdAbstractScreenManager<S extends GdAbstractScene2D<ST>, ST extends GdAbstractSceneType, SST extends GdAbstractScreenSceneType> {

	/**
	 * 生成されたシーンを管理するリスト。
	 */
	private LinkedList<S> scenes = new LinkedList<S>();

	/**
	 * 生成されたスクリーンを管理するマップ。
	 */
	private HashMap<SST, GdAbstractScreenSceneSet> screens = new HashMap<SST, GdAbstractScreenSceneSet>();

	/**
	 * 現在のスクリーンの種類を管理するタイプフィールド。
	 * 具象クラスはこれにセットするタイプを定義する。
	 */
	private SST currentType = null;

	/**
	 * currentType is left as it is, so getCurrentScreen returns null until a screen for that type
	 * is added again.
	 */
	public void clear() {
		scenes.clear();
		screens.clear();
	}

	/**
	 * シーンをシーンリストに追加します。
	 *
	 * @param scene 追加するシーン
	 */
	public void addScene(final S scene) {
		scenes.add(scene);
	}

	/**
	 * 引数のシーンの種類に対応するシーンをシーンリストから取得し、返します。
	 *
	 * @param type シーンタイプ
	 * @return 引数のシーンの種類に対応するシーン
	 */
	public S getScene(final ST type) {
		// A linear search returns the first scene whose mType equals the argument, so every added
		// scene needs a non-null mType.
		for (final S scene : scenes) {
			if (scene.mType.equals(type)) {
				return scene;
			}
		}
		return null;
	}

	/**
	 * 引数のスクリーンの種類とスクリーンセットのペアをスクリーンのマップへ追加します。
	 *
	 * @param type スクリーンの種類
	 * @param screen スクリーンセット
	 */
	public void addSceneSet(final SST type,
			final GdAbstractScreenSceneSet screen) {
		if (screens.containsKey(type)) {
			screens.remove(type);
		}
		screens.put(type, screen);
	}

	/**
	 * 引数のスクリーンの種類に対応するスクリーンセットをスクリーンセットマップから取得し、返します。
	 *
	 * @param type スクリーンの種類
	 * @return スクリーンセット
	 */
	public GdAbstractScreenSceneSet getScreen(final SST type) {
		if (screens.containsKey(type)) {
			return screens.get(type);
		}
		return null;
	}

	public void setCurrentScreen(final SST type) {
		currentType = type;
	}

	public GdAbstractScreenSceneSet getCurrentScreen() {
		return getScreen(currentType);
	}

}
