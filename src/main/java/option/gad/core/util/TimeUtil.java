/*
 * Helper for sleeping while keeping the thread's interrupt status.
 */
package option.gad.core.util;

/**
 * 時間のユーティリティです。
 */
public class TimeUtil {

	protected TimeUtil() {
	}

	/**
	 * 指定のミリ秒待ちます。割り込まれたときは割り込み状態を戻して終わります。
	 */
	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Re-setting the flag lets callers further up still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
