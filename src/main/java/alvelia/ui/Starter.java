/*
 * Startup hooks for subclasses to override: by default no parameters are read and no frame is
 * created, and the main component is simply added to the given container.
 */
package alvelia.ui;

import java.awt.Container;
import java.awt.Frame;

/**
 * 起動処理の基底クラスです。
 * パラメータの読み込み、フレームの生成、メインコンポーネントのレイアウトを行います。
 */
public class Starter {

	/**
	 * 起動パラメータを読み込みます。
	 *
	 * @param app アプリケーション
	 */
	public void getParameter(MainApplication app) {
	}

	/**
	 * アプリケーションパラメータを返します。
	 */
	public String getApplicationParameter(MainApplication app, String key) {
		return app.getApplicationParameter(key);
	}

	/**
	 * フレームを生成します。フレームを使わないときはnullです。
	 */
	public Frame createFrame() {
		return null;
	}

	/**
	 * メインコンポーネントを配置します。
	 */
	public void layout(Container main, MainComponent mc) {
		main.add(mc);
		// Lays out the component that was just added.
		main.validate();
	}
}
