package jp.cynevex.richui;

/**
 * ヒントやステータスの文字列を表示する先です。
 */
public interface TipsMessage {

	/**
	 * @param msg メッセージ(nullで消去)
	 */
	void setMessage(String msg);

	/**
	 * 表示を更新します。
	 */
	void update();
}
