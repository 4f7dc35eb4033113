/*
 * Step logic used for all three steps, each instance bound to one step state and its message. The
 * hooks look up that step's panel in GdStepComponentManager and forward init, update, prevLogic
 * and nextLogic to it. Panels that are not a GdStepComponent are skipped. boot shows the step
 * message before updating the panel.
 */
package option.gad.toex.client.service.step;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import option.gad.client.util.AlveLiaUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.doc.GdToexProject;
import option.gad.toex.client.dto.StepMessageDto;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.gad.toex.client.gui.estimate.IMessageComponent;
import option.gad.toex.client.gui.step.GdStepComponent;
import option.gad.toex.client.gui.step.GdStepComponentManager;

/**
 * 見積クライアントの工程の制御です。工程のパネルが{@link GdStepComponent}のときは、
 * 初期化・更新・工程移行の前の処理をそのパネルに行わせます。
 * 工程の開始時に、説明文とプロジェクトのメッセージを画面のメッセージ欄に表示します。
 */
public class GdToexStepLogic extends GdAbstractStepLogic {

	public GdToexStepLogic(GdStepState state, String message) {
		super(state, message);
	}

	/**
	 * Always allowed here; a panel can still stop a move by throwing from prevLogic or nextLogic.
	 */
	@Override
	public boolean canTransit(GdStepState state) {
		return true;
	}

	@Override
	public void init() {
		GdStepComponent component = getStepComponent();
		if (component != null) {
			component.init();
		}
	}

	@Override
	public void boot() {
		// The message is shown first, then the panel is updated.
		showMessage();
		update();
	}

	@Override
	public void update() {
		GdStepComponent component = getStepComponent();
		if (component != null) {
			component.update();
		}
	}

	@Override
	public void beforePrev(GdStepState fromState, GdStepState toState) {
		GdStepComponent component = getStepComponent();
		if (component != null) {
			// For the estimate panel this stores the table and may throw GdTransitionException.
			component.prevLogic();
		}
	}

	@Override
	public void beforeNext(GdStepState fromState, GdStepState toState) {
		GdStepComponent component = getStepComponent();
		if (component != null) {
			component.nextLogic();
		}
	}

	/**
	 * Nothing is done after a move in either direction.
	 */
	@Override
	public void afterPrev(GdStepState fromState, GdStepState toState) {
	}

	@Override
	public void afterNext(GdStepState fromState, GdStepState toState) {
	}

	/**
	 * この工程のパネルを返します。{@link GdStepComponent}でないときはnullです。
	 */
	protected GdStepComponent getStepComponent() {
		Component component = GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class).get(mStepState);
		// Anything that is not a GdStepComponent, null included, yields null, and the callers then
		// skip the hook.
		return component instanceof GdStepComponent ? (GdStepComponent) component : null;
	}

	/**
	 * 説明文、プロジェクトのメッセージの2行と一時メッセージを、メッセージ欄に表示します。
	 */
	protected void showMessage() {
		StepMessageDto dto = ((GdToexProject) AlveLiaUtil.getProject()).getStepMessageDto();
		List<String> lines = new ArrayList<String>();
		// Null entries are dropped; with no second project line and no temporary message, two
		// lines are shown.
		for (String line : new String[] { getMessage(), dto.getLine1(), dto.getLine2(), dto.getTempMessage() }) {
			if (line != null) {
				lines.add(line);
			}
		}
		IMessageComponent messageComponent = ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getMessageComponent();
		// A temporary message switches the type to warning, which GdMessageBar shows in orange;
		// otherwise the type is information, shown in black.
		messageComponent.showMessage(lines.toArray(new String[lines.size()]),
				dto.getTempMessage() == null ? IMessageComponent.MSG_TYPE_INFOMATION : IMessageComponent.MSG_TYPE_WARNING);
	}
}
