/*
 * Provides a Swing panel, used as a window container, that shows a child in the center of a
 * BorderLayout on a dark gray background. The mode setters and both update methods have empty
 * bodies, and the mode getters always report SINGLE. Children change only through addChild and
 * removeAllChild. addChild clears the panel before adding the client's component, and
 * getActiveClient reads that single child back at index 0.
 */
package option.gad.client.alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JPanel;

import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

/**
 * {@link alvelia.ui.gui.WindowContainer}の置き換えクラスです。
 *
 * 子GUI部品を1つだけ保持し、常に{@link ModeType#SINGLE}として振る舞います。
 */
public class GdWindowContainer extends JPanel implements WindowContainer {

	public enum ModeType {
		FREE, TILE, SINGLE
	}

	public GdWindowContainer() {
		setLayout(new BorderLayout());
		setBackground(Color.DARK_GRAY);
	}

	/**
	 * 本メソッドでは何も処理を行いません。
	 *
	 * @param mode モード
	 */
	public void setMode(final short mode) {
	}

	/**
	 * {@link ModeType#SINGLE}を返します。
	 * @return モード
	 */
	public short getMode() {
		// SINGLE is the third constant, so this returns ordinal 2.
		return (short) GdWindowContainer.ModeType.SINGLE.ordinal();
	}

	/**
	 * 本メソッドでは何も処理を行いません。
	 *
	 * @param mode モード
	 */
	public void setModeType(final ModeType mode) {
	}

	/**
	 * ウィンドウコンテナのモードとして{@link ModeType#SINGLE}を返します。
	 * @return ウィンドウコンテナのモード
	 */
	public ModeType getModeType() {
		return ModeType.SINGLE;
	}

	/**
	 * このオブジェクト自体を返します。
	 */
	@Override
	public Container getContaner() {
		return this;
	}

	public void update(final boolean all) {
	}

	/**
	 * 本メソッドでは何もせず、即座に返します。
	 *
	 * @param client クライアント
	 * @param all     全て更新するか
	 */
	public void update(final WindowSystemClient client, final boolean all) {
	}

	/**
	 * ウィンドウコンテナの唯一無二の子GUI部品を追加します。
	 *
	 * このコンポーネントはGUI部品の追加を1つに制限しています。
	 * よって、本メソッドではGUI部品の追加前に
	 * このコンテナの子GUI部品をすべて削除しています。
	 *
	 * @param client クライアント
	 */
	@Override
	public void addChild(final WindowSystemClient client) {
		removeAllChild();
		// Replacing the child instead of stacking children keeps the index-0 lookup in
		// getActiveClient pointing at the latest client.
		add(client.getComponent(), BorderLayout.CENTER);
	}

	/**
	 * ウィンドウコンテナの子GUI部品すべてを削除します。
	 */
	@Override
	public void removeAllChild() {
		if (getComponentCount() > 0) {
			removeAll();
		}
	}

	/**
	 * ウィンドウコンテナの唯一無二の子GUI部品を取得します。
	 *
	 * 子GUI部品がないか、{@link WindowSystemClient}でない場合はnullを返します。
	 */
	@Override
	public WindowSystemClient getActiveClient() {
		if (getComponentCount() == 0) {
			return null;
		}
		// Only index 0 is checked. It is returned only when the added component itself implements
		// WindowSystemClient, and otherwise the result is null.
		if (getComponent(0) instanceof WindowSystemClient) {
			return (WindowSystemClient) getComponent(0);
		}
		return null;
	}

}
