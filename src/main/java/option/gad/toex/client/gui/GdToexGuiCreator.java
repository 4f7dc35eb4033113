/*
 * Builds the main window in one createInterface call. It creates a canvas on a new document, the
 * message bar, a toolbar of command buttons, and scrollbars plus zoom taken from the view-control
 * command. It registers three step panels with the shared GdStepComponentManager.
 * GdToexStepManager is created after the panels are registered and shows the current layer's step
 * once everything is added. The message bar and step manager stay in fields so GdToexStepLogic and
 * GdComFile can reach them through the getters.
 */
package option.gad.toex.client.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.util.List;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

import option.gad.client.alvelia.ui.GdGuiCreator;
import option.gad.client.command.GdComSelector;
import option.gad.client.command.GdComViewControl;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.estimate.GdCustomerPanel;
import option.gad.toex.client.gui.estimate.GdEstimatePanel;
import option.gad.toex.client.gui.estimate.IMessageComponent;
import option.gad.toex.client.gui.step.GdStepComponentManager;
import option.gad.toex.client.service.step.GdToexStepManager;
import option.gad.toex.client.service.step.GdToexStepState;

/**
 * 見積クライアントのメイン画面を組み立てます。
 * 上に工程のナビゲーションバーとコマンドのボタンを並べたツールバー、中央に工程ごとのパネル
 * (作図工程は作図キャンバスとスクロールバーを置いたウィンドウコンテナ)、下にメッセージ欄を配置します。
 * 表示倍率のスライダーはキャンバスの右上に重ねます。選択コマンドを最初のマウスコマンドにします。
 */
public class GdToexGuiCreator extends GdGuiCreator {

	/** ツールバー */
	protected GdToolbar mToolbar;

	/** 作図キャンバス */
	protected GdSubComponetsJCanvas2D mCanvas;

	/** メッセージ欄 */
	protected GdMessageBar mMessageBar;

	/** 工程管理 */
	protected GdToexStepManager mStepManager;

	@Override
	public void createInterface(MainComponent mainComp, WindowContainer wc, List<Command> cList, String snc) {
		// The canvas gets a new GdToexDocument before anything reads the document or its layer.
		mCanvas = new GdSubComponetsJCanvas2D();
		mCanvas.setDocument(new GdToexDocument());
		wc.addChild(mCanvas);
		mMessageBar = new GdMessageBar(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		// Button hints go to the message bar, which implements TipsMessage.
		mainComp.setTipsMessage(mMessageBar);

		mToolbar = new GdToolbar(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		mToolbar.startGroup(null, new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2)), false,
				AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR, AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		// Buttons appear in the order of the command list; a command whose createComponent returns
		// null adds no button.
		for (Command command : cList) {
			Component button = command.createComponent(command.getCommandInfo());
			if (button != null) {
				mToolbar.addButton(button);
			}
		}
		mToolbar.registGroup();
		// Without a GdComViewControl command there are no scrollbars or zoom slider. The
		// scrollbars go east and south of the window container; the zoom slider sits on the canvas
		// at the given offsets, aligned right and top.
		GdComViewControl view = (GdComViewControl) mainComp.getCommand(GdComViewControl.class);
		if (view != null) {
			Container window = wc.getContaner();
			window.add(view.mVert, BorderLayout.EAST);
			window.add(view.mHor, BorderLayout.SOUTH);
			mCanvas.add(view.mZoom, 160, 4, 150, 26, GdSubComponents.ALIGN_X_R, GdSubComponents.ALIGN_Y_T);
		}

		GdStepComponentManager steps = GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class);
		// Clearing first leaves the manager with only these three panels, keyed by step state; the
		// drawing step uses the window container that holds the canvas.
		steps.getManagerComponent().removeAll();
		steps.add(GdToexStepState.DRAWING, wc.getContaner());
		steps.add(GdToexStepState.CUSTOMER, new GdCustomerPanel());
		// Calculation errors from the estimate table go to the same message bar.
		steps.add(GdToexStepState.ESTIMATE, new GdEstimatePanel(mMessageBar));
		mStepManager = new GdToexStepManager();

		Panel north = new Panel(new BorderLayout());
		north.add(mStepManager.configNavigationBar(), BorderLayout.NORTH);
		north.add(mToolbar, BorderLayout.SOUTH);
		mainComp.add(north, BorderLayout.NORTH);
		mainComp.add(steps.getManagerComponent(), BorderLayout.CENTER);
		mainComp.add(mMessageBar, BorderLayout.SOUTH);
		// Called after the layout is added, so the step's init and boot run on panels already
		// placed in the main component.
		mStepManager.showLayerStep();
		// Activating the selector makes it the first mouse command.
		Command selector = mainComp.getCommand(GdComSelector.class);
		if (selector != null) {
			selector.accelerate();
		}
	}

	/**
	 * メッセージ欄を返します。
	 */
	public IMessageComponent getMessageComponent() {
		return mMessageBar;
	}

	/**
	 * 工程管理を返します。
	 */
	public GdToexStepManager getStepManager() {
		return mStepManager;
	}
}
