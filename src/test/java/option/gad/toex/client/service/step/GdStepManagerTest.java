/*
 * Tests GdToexStepManager's step changes through its navigation bar and through direct toStep
 * calls. The first test uses the program's own manager and checks that a bar click moves the
 * manager state, the layer's step, the visible card and the message bar together. The second test
 * builds a TestManager over three TestLogic objects held in a static array. Their fields make a
 * step throw before moving, throw while moving or refuse a target, so the rules for stopping,
 * redirecting and disabling steps can be driven one at a time.
 */
package option.gad.toex.client.service.step;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import org.junit.jupiter.api.Test;

import option.gad.client.util.AlveLiaUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.gui.GdMessageBar;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.gad.toex.client.gui.step.GdNavigationBar;
import option.gad.toex.client.gui.step.GdStepComponentManager;

class GdStepManagerTest extends ProgramTest {

	/**
	 * Linear search of the bar's buttons by step state; returns null when no button has that
	 * state.
	 */
	private static GdNavigationBar.IStepButton button(GdNavigationBar bar, GdStepState state) {
		for (GdNavigationBar.IStepButton button : bar.getButtons()) {
			if (button.getStepState() == state) {
				return button;
			}
		}
		return null;
	}

	/**
	 * Returns the first visible child of the step component manager's container, or null if none
	 * is visible.
	 */
	private static Component shownCard() {
		for (Component card : GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class)
				.getManagerComponent().getComponents()) {
			if (card.isVisible()) {
				return card;
			}
		}
		return null;
	}

	@Test
	void theBarMovesTheProgramToTheClickedStep() {
		GdToexStepManager manager = ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager();
		GdNavigationBar bar = manager.configNavigationBar();
		// A freshly configured bar marks DRAWING as the active step.
		assertTrue(button(bar, GdToexStepState.DRAWING).isActive());

		click((Component) button(bar, GdToexStepState.CUSTOMER));
		assertSame(GdToexStepState.CUSTOMER, manager.getState());
		assertSame(GdToexStepState.CUSTOMER, layer().getStepState());
		assertTrue(button(bar, GdToexStepState.CUSTOMER).isActive());
		assertFalse(button(bar, GdToexStepState.DRAWING).isActive());
		assertSame(GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class)
				.get(GdToexStepState.CUSTOMER), shownCard());
		// 工程の説明がメッセージ欄に出る
		GdMessageBar message = (GdMessageBar) ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getMessageComponent();
		assertTrue(message.getConstantMessage().startsWith("顧客情報："));
	}

	/** 工程の前処理と移動で例外を投げ、遷移先を拒否するロジック */
	static class TestLogic extends GdToexStepLogic {
		/**
		 * Thrown from beforeNext when set.
		 */
		RuntimeException mThrow;

		/**
		 * Thrown from toNext, before the normal move, when set.
		 */
		GdTransitionException mStop;

		/**
		 * The target that canTransit refuses; left null, it refuses nothing, since no state equals
		 * null.
		 */
		GdStepState mRefused;

		TestLogic(GdStepState state) {
			super(state, state.getName());
		}

		@Override
		public boolean canTransit(GdStepState state) {
			return state != mRefused;
		}

		@Override
		public void beforeNext(GdStepState fromState, GdStepState toState) {
			if (mThrow != null) {
				throw mThrow;
			}
		}

		@Override
		public void toNext() {
			if (mStop != null) {
				throw mStop;
			}
			super.toNext();
		}
	}

	static class TestManager extends GdToexStepManager {
		/**
		 * These logics are static and outlive any one manager, which is why transitionRules resets
		 * their fields before use.
		 */
		static final TestLogic[] LOGICS = { new TestLogic(GdToexStepState.DRAWING),
				new TestLogic(GdToexStepState.CUSTOMER), new TestLogic(GdToexStepState.ESTIMATE) };

		@Override
		protected GdStep[] configSteps() {
			GdStep[] steps = new GdStep[3];
			for (int i = 0; i < 3; i++) {
				// Each step pairs a logic's state with that logic and the inherited image
				// constants.
				steps[i] = new GdStep(LOGICS[i].getStepState(), LOGICS[i], IMAGE_NORMAL, IMAGE_PRESSED, IMAGE_ACTIVE);
			}
			return steps;
		}
	}

	@Test
	void transitionRules() {
		TestManager manager = new TestManager();
		GdNavigationBar bar = manager.configNavigationBar();
		// 画面に置かないバーも、ボタンを押せるように並べる
		bar.setSize(bar.getPreferredSize());
		bar.doLayout();
		// Clears the settings on the shared logics, since they can persist from an earlier run in
		// the same JVM.
		for (TestLogic logic : TestManager.LOGICS) {
			logic.mThrow = null;
			logic.mStop = null;
			logic.mRefused = null;
		}

		// 遷移の途中でGdTransitionExceptionが投げられると、そこで止まる
		TestManager.LOGICS[1].mThrow = new GdTransitionException();
		manager.toStep(GdToexStepState.ESTIMATE);
		// The move from DRAWING to ESTIMATE passes through CUSTOMER, whose beforeNext throws, and
		// both the manager and the layer stop at CUSTOMER.
		assertSame(GdToexStepState.CUSTOMER, manager.getState());
		assertSame(GdToexStepState.CUSTOMER, layer().getStepState());

		// 戻る
		manager.toStep(GdToexStepState.DRAWING);
		assertSame(GdToexStepState.DRAWING, manager.getState());
		assertSame(GdToexStepState.DRAWING, layer().getStepState());

		// 工程を移す処理(toNext)で止まると、最後に着いた工程に留まる
		TestManager.LOGICS[1].mThrow = null;
		TestManager.LOGICS[1].mStop = new GdTransitionException();
		manager.toStep(GdToexStepState.ESTIMATE);
		assertSame(GdToexStepState.CUSTOMER, manager.getState());
		// CUSTOMER's button being active shows the bar follows the state where the move stopped.
		assertTrue(button(bar, GdToexStepState.CUSTOMER).isActive());

		// 移動と逆向きの工程へ変わっても、その工程へ移る
		TestManager.LOGICS[1].mStop = null;
		TestManager.LOGICS[1].mThrow = new GdChangeStepException(GdToexStepState.DRAWING);
		// This move starts at CUSTOMER, whose beforeNext runs first and redirects to DRAWING;
		// manager and layer both end there.
		manager.toStep(GdToexStepState.ESTIMATE);
		assertSame(GdToexStepState.DRAWING, manager.getState());
		assertSame(GdToexStepState.DRAWING, layer().getStepState());

		// GdChangeStepExceptionで遷移先が変わる
		TestManager.LOGICS[1].mThrow = null;
		TestManager.LOGICS[0].mThrow = new GdChangeStepException(GdToexStepState.ESTIMATE);
		// Starting at DRAWING, a request for CUSTOMER ends at ESTIMATE because DRAWING's
		// beforeNext redirects the target.
		manager.toStep(GdToexStepState.CUSTOMER);
		assertSame(GdToexStepState.ESTIMATE, manager.getState());
		assertTrue(button(bar, GdToexStepState.ESTIMATE).isActive());

		// setTransitionで使えなくした工程のボタンは、工程を移っても使えないまま
		manager.setTransition(GdToexStepState.ESTIMATE, false);
		manager.toStep(GdToexStepState.CUSTOMER);
		click((Component) button(bar, GdToexStepState.ESTIMATE));
		// After ESTIMATE is disabled, the manager still moves to CUSTOMER, but a click on
		// ESTIMATE's button leaves it at CUSTOMER.
		assertSame(GdToexStepState.CUSTOMER, manager.getState());

		// canTransitで拒否された工程のボタンは使えず、押しても遷移しない
		TestManager.LOGICS[0].mRefused = GdToexStepState.CUSTOMER;
		TestManager.LOGICS[1].mRefused = GdToexStepState.CUSTOMER;
		// Both the DRAWING and the CUSTOMER logic refuse CUSTOMER; at DRAWING, canTransit then
		// reports false, and a click on CUSTOMER's button changes nothing.
		manager.toStep(GdToexStepState.DRAWING);
		assertFalse(manager.canTransit(GdToexStepState.CUSTOMER));
		click((Component) button(bar, GdToexStepState.CUSTOMER));
		assertEquals(GdToexStepState.DRAWING, manager.getState());
	}
}
