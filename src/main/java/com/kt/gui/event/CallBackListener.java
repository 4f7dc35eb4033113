package com.kt.gui.event;

/**
 * 値の変更通知を受けるリスナです。
 */
public interface CallBackListener {

	/**
	 * @param source 変更されたコンポーネント
	 */
	void actionCallBack(Object source);
}
