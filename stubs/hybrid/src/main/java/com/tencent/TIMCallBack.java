// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: callback of a call.
package com.tencent;

public interface TIMCallBack {
	void onError(int code, String desc);

	void onSuccess();
}
