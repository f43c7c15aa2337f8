// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: enum TIMGroupReceiveMessageOpt.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
	ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
