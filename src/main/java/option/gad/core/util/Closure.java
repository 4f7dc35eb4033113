package option.gad.core.util;

/**
 * 引数を1つ取る処理オブジェクトです。
 *
 * @param <P> 引数の型
 * @param <R> 戻り値の型
 */
public interface Closure<P, R> {

	/**
	 * 処理を実行します。
	 *
	 * @param param 引数
	 * @return 結果
	 */
	R execute(P param);
}
