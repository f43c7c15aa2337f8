// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: a part of a message.
package com.tencent;

public abstract class TIMElem {
	public abstract TIMElemType getType();
}
