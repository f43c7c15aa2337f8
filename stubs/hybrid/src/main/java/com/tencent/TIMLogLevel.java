// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: enum TIMLogLevel.
package com.tencent;

public enum TIMLogLevel {
	OFF, ERROR, WARN, INFO, DEBUG
}
