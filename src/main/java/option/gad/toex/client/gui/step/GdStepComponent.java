/*
 * Lifecycle contract for a step panel: initialize it, refresh its display, and run logic before
 * and after a step change.
 */
package option.gad.toex.client.gui.step;

public interface GdStepComponent {

	/**
	 * コンポーネントの初期化処理を実行
	 */
	public void init();

	/**
	 * コンポーネントの表示内容を更新
	 */
	public void update();

	/**
	 * 工程移行の前に実行するロジック
	 */
	public void prevLogic();

	/**
	 * 工程移行の後に実行するロジック
	 */
	public void nextLogic();
}
