/*
 * Outcome callbacks for one share, each tagged with the platform's share type.
 */
package com.share.api;

public interface ShareCallListener {
	/**
	 * 完成
	 */
	void onComplete(String type);
	/**
	 * 取消
	 */
	void onCancel(String type);
	/**
	 * 出错
	 */
	void onError(String type, String msg);

}
