/*
 * Declares the three steps in order, each with its own GdToexStepLogic and message. It builds the
 * navigation bar once and can jump to the step stored in the current layer. showLayerStep is
 * called at startup and after new or open.
 */
package option.gad.toex.client.service.step;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexLayer;
import option.gad.toex.client.gui.step.GdNavigationBar;

/**
 * 見積クライアントの工程管理です。工程は作図、顧客情報、見積です。
 */
public class GdToexStepManager extends GdStepManager {

	/** 工程ボタンの画像(通常、押下、アクティブ) */
	public static final String IMAGE_NORMAL = "step_normal.gif";

	public static final String IMAGE_PRESSED = "step_pressed.gif";

	public static final String IMAGE_ACTIVE = "step_active.gif";

	/**
	 * Navigation bar, kept after its first creation.
	 */
	private GdNavigationBar mNavigationBar;

	@Override
	protected GdStep[] configSteps() {
		// The array order is the step order.
		return new GdStep[] {
				step(GdToexStepState.DRAWING, "作図：図面を確認し、要素を選択して編集します。"),
				step(GdToexStepState.CUSTOMER, "顧客情報：顧客と見積先の情報を入力します。"),
				step(GdToexStepState.ESTIMATE, "見積：見積明細と備考を入力し、見積書を出力します。"), };
	}

	private static GdStep step(GdToexStepState state, String message) {
		return new GdStep(state, new GdToexStepLogic(state, message), IMAGE_NORMAL, IMAGE_PRESSED, IMAGE_ACTIVE);
	}

	/**
	 * 工程のボタンを並べたナビゲーションバーを返します。押されたボタンの工程へ移動します。
	 */
	@Override
	public GdNavigationBar configNavigationBar() {
		// Lazy creation means repeated calls return the same bar with a single listener.
		if (mNavigationBar == null) {
			mNavigationBar = new GdNavigationBar();
			mNavigationBar.create(getSteps(), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The pressed button carries its step state, and toStep moves there.
					toStep(((GdNavigationBar.IStepButton) e.getSource()).getStepState());
				}
			});
		}
		return mNavigationBar;
	}

	/**
	 * 現在のレイヤの工程を表示します(起動時と図面を開いたとき)。
	 */
	public void showLayerStep() {
		GdToexLayer layer = AlveLiaUtil.getCurrentLayer();
		GdStepState state = layer.getStepState();
		setState(state);
		// Sets the layer's state and initialises its logic. It then reports a move from that state
		// to itself and boots the logic, which shows the message and updates the panel.
		getLogic().init();
		stepMoved(state, state);
		getLogic().boot();
	}
}
