/*
 * Contract each step's logic implements. For each single hop, GdStepManager.moveStep calls
 * beforePrev/beforeNext, then toPrev/toNext, then afterPrev/afterNext, passing the move's original
 * endpoints. It then calls init on the newly current step's logic.
 */
package option.gad.toex.client.service.step;

/**
 * ステップ制御機能インターフェース。
 */
public interface GdStepLogic {
	
	/**
	 * Called on the logic of each step a move lands on, right after the manager's state is set to
	 * it.
	 */
	public void init();	
	
	/**
	 * Called by moveStep after stepMoved, once the navigation bar and component have been
	 * refreshed.
	 */
	public void boot();
	
		
	/**
	 * ステップ移行中の動作。<br>
	 * 移行中のステップをユーザへ表示する際、何かしらの制御をする
	 * 場合、ここに記述して下さい。<br>
	 */
	public void update();
	
	/**
	 * 遷移前処理(前へ戻る場合)。
	 * 
	 * @throws GdTransitionException 
	 * @throws GdChangeStepException 
	 */
	public void beforePrev(GdStepState fromState, GdStepState toState) throws GdTransitionException, GdChangeStepException;
	
	/**
	 * 遷移前処理(次へ進む場合)。
	 * 
	 * @throws GdTransitionException
	 * @throws GdChangeStepException 
	 */
	public void beforeNext(GdStepState fromState, GdStepState toState) throws GdTransitionException, GdChangeStepException;
	
	/**
	 * A GdTransitionException thrown here stops the move at the last step reached.
	 */
	public void toPrev() throws GdTransitionException;
	public void toNext() throws GdTransitionException;
	
	/**
	 * 遷移後処理(前へ戻る場合)。
	 * 
	 */
	public void afterPrev(GdStepState fromState, GdStepState toState);
	
	/**
	 * 遷移後処理(次へ進む場合)。
	 * 
	 */
	public void afterNext(GdStepState fromState, GdStepState toState);
	
	
	/**
	 * ステップ遷移可能かどうか。
	 * 
	 * @param state
	 * @return
	 */
	public boolean canTransit(GdStepState state);
	
	
	/**
	 * ステップ状態を取得します。
	 * 
	 * @return
	 */
	public GdStepState getStepState();
	
	
	/**
	 * ステップバーへ表示するメッセージを取得します。
	 * 
	 */
	public String getMessage();
	
	
}
