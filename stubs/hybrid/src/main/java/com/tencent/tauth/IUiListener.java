// Stand-in for the QQ connect SDK (com.tencent.tauth / com.tencent.connect), which no registry serves: result listener.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
