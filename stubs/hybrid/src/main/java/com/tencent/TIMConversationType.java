// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: enum TIMConversationType.
package com.tencent;

public enum TIMConversationType {
	C2C, Group
}
