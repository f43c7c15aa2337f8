/*
 * Callbacks for the outcome of one request: onGetData for success, and five others that each carry
 * an error message.
 */
package com.pelvinia.dining_master.asynctask;

public interface IStatusListener {
	void onGetData(Object obj);

	void onConnError(String errMsg);

	void onTimeOut(String errMsg);

	void onGetDataError(String errMsg);

	void onWorkKeyInvalid(String errMsg);

	void onLoginTimeOut(String errMsg);
}
