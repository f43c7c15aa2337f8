// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: callback with a value.
package com.tencent;

public interface TIMValueCallBack<T> {
	void onError(int code, String desc);

	void onSuccess(T t);
}
