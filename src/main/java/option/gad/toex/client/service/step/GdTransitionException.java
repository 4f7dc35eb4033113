/*
 * Unchecked exception that step logic throws to stop a move; GdStepManager.moveStep catches it and
 * keeps the last step reached.
 */
package option.gad.toex.client.service.step;

import alvelia.doc.LayerManager;

/**
 * 遷移制御例外。
 */
public class GdTransitionException extends RuntimeException{
	
	/**
	 * Set only by the GdStepState constructor; moveStep does not read it.
	 */
	public GdStepState mStepState;
	/**
	 * No constructor sets it; only direct assignment does.
	 */
	public LayerManager mCauseLayer;
	
	public GdTransitionException(){
	}
	
	////////////////////////////////////////////////////////////////////////////////////
	/*! コンストラクタ
	 * @param mess(final String) メッセージ
	 */
	public GdTransitionException(String mess){
		super(mess);
	}
	
	public GdTransitionException(GdStepState state){
		mStepState = state;
	}
	
}
