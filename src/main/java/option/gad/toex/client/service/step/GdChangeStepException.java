/*
 * Unchecked exception carrying a step state. GdStepManager.moveStep catches it from a logic's
 * hooks and, when the state is non-null, redirects the move there.
 */
package option.gad.toex.client.service.step;

/**
 * ステップ状態の自動変更を行います。
 */
public class GdChangeStepException extends RuntimeException{
	
	private GdStepState stepState;
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * @param state
	 */
	public GdChangeStepException(GdStepState state){
		// A null state leaves moveStep's target unchanged.
		stepState = state;
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * ステップ状態を取得します。
	 * @return
	 */
	public GdStepState getStepState() {
		return stepState;
	}
}
