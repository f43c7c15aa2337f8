// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: text part.
package com.tencent;

public class TIMTextElem extends TIMElem {
	private String text = "";

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public TIMElemType getType() {
		return TIMElemType.Text;
	}
}
