// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: enum TIMElemType.
package com.tencent;

public enum TIMElemType {
	Text, Image, Sound, Face
}
