package option.gad.toex.client.service.step;

/**
 * ステップ状態インターフェース。
 */
public interface GdStepState {
	
	/**
	 * ステップ番号を取得します。
	 * 
	 * @return
	 */
	public int getNum();
	
	/**
	 * ステップ名を取得します。
	 * 
	 * @return 
	 */
	public String getName();
	
	/**
	 * 一つ前のステップ状態を取得します
	 * @return
	 */
	public GdStepState prev();
	/**
	 * 一つ次のステップ状態を取得します
	 * @return
	 */
	public GdStepState next();
}
