/*
 * Base for step logic that keeps its own step state and help message. toPrev and toNext set the
 * project's step state to the neighbour of this logic's own state, not of the project's current
 * one. Subclasses supply canTransit and the lifecycle hooks that GdStepManager calls.
 */
package option.gad.toex.client.service.step;

import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexProject;

/**
 * ステップ制御機能抽象クラス。
 */
public abstract class GdAbstractStepLogic implements GdStepLogic{
	
	/** ステップ状態 */
	protected GdStepState mStepState;
	
	private boolean transition;
	
	/**
	 * Returned unchanged by getMessage for the step bar; null if constructed so.
	 */
	protected String mHelpMessage = null;
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * 
	 * @param state
	 * @param message
	 */
	public GdAbstractStepLogic(GdStepState state, String message){
		// Fixed for the life of the logic; getStepState returns it, and toPrev/toNext derive
		// neighbours from it.
		mStepState = state;
		mHelpMessage = message;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void toPrev() throws GdTransitionException{
		( (GdToexProject)AlveLiaUtil.getProject() ).setStepState( mStepState.prev() );
	}
	
	/**
	 * GdStepManager.moveStep calls this once per forward hop, between beforeNext and afterNext.
	 */
	public void toNext() throws GdTransitionException{
		( (GdToexProject)AlveLiaUtil.getProject() ).setStepState( mStepState.next() );
	}
	
	/**
	 * 遷移制御実行。
	 * 
	 * @param transition
	 */
	public void setTransition(boolean transition) {
		this.transition = transition;
	}
	
	/**
	 * GdStepManager asks the current step's logic about a target in canTransit, and asks each
	 * step's logic about its own state when enabling bar buttons.
	 */
	public abstract boolean canTransit(GdStepState state);
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップ状態を取得します。
	 * 
	 * @return
	 */
	public GdStepState getStepState(){
		return mStepState;
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップバーへ表示するメッセージを取得します。
	 */
	public String getMessage() {
		return mHelpMessage;
	}
}
