/*
 * Keeps one component per step state in a CardLayout panel and shows one at a time. add registers
 * the component under the state's name in the card panel and under the state itself in a map.
 * select flips to the card with that name, and get returns the mapped component through an
 * unchecked cast. getStepComponentList collects the panel children that implement GdStepComponent.
 */
package option.gad.toex.client.gui.step;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import alvelia.AlveliaLookAndFeel;

import option.gad.toex.client.service.step.GdStepState;

import sandbox.jp.cynevex.jrichui.JSizedPanel;

/**
 * 工程に応じてパネル切り替えを行う為のコンポーネントマネージャのクラス.
 *
 */
public class GdStepComponentManager {

	/** 工程パネル格納コンテナ　*/
	private JSizedPanel panel;
	/** 工程に対応する工程部品マップ */
	private Map<GdStepState, Component> stateComponents = new HashMap<GdStepState, Component>();

	/**
	 * コンストラクタ.
	 */
	public GdStepComponentManager() {
		this.panel = new JSizedPanel(new CardLayout(), AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		this.panel.setBackground(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
	}

	/**
	 * アクティブとする工程をセットします.
	 * @param state
	 */
	public void select(GdStepState state) {
		final CardLayout layout = (CardLayout) this.panel.getLayout();
		// The card is looked up by state.getName(); CardLayout.show does nothing when no card was
		// added under that name.
		layout.show(this.panel, state.getName());
		this.panel.doLayout();
	}

	/**
	 * 工程コンポーネントの追加
	 * @param state
	 * @param comp
	 */
	public void add(GdStepState state, Component comp) {
		// The same name is both the card key and the later select key, so the two must come from
		// the same state.
		this.panel.add(state.getName(), comp);
		this.stateComponents.put(state, comp);
	}

	/**
	 * 工程コンポーネントを取得
	 * @param <T>
	 * @param state
	 * @return 工程コンポーネント
	 */
	public <T extends Component> T get(GdStepState state) {
		// The cast is unchecked: a wrong T only fails with ClassCastException where the caller
		// assigns the result. A state never added returns null.
		return (T) this.stateComponents.get(state);
	}

	/**
	 * 工程別表示パネルを取得
	 * @return 工程別表示パネル
	 */
	public JPanel getManagerComponent() {
		return this.panel;
	}

	public List<GdStepComponent> getStepComponentList() {
		final List<GdStepComponent> result = new ArrayList<GdStepComponent>();
		// The result follows the panel's child order, which is the order of add calls; children
		// that are not GdStepComponent are skipped.
		for (final Component component : this.panel.getComponents()) {
			if (component instanceof GdStepComponent) {
				result.add((GdStepComponent) component);
			}
		}
		return result;
	}
}
