// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: image part (a local file path).
package com.tencent;

public class TIMImageElem extends TIMElem {
	private String path;

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public TIMElemType getType() {
		return TIMElemType.Image;
	}
}
