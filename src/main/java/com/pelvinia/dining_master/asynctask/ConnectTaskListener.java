/*
 * Callbacks for a success object, a failure text, or an aborted-connection message id.
 */
package com.pelvinia.dining_master.asynctask;

public interface ConnectTaskListener {
	public void onReturnSuccess(Object resObj);
	public void onReturnFail(String msg);
	public void onConnectionAborted(int msgId);
}
