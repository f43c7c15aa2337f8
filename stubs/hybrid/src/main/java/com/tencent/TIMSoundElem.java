// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: voice part (a local file and its length in seconds).
package com.tencent;

public class TIMSoundElem extends TIMElem {
	private String path;
	private long duration;

	public void setPath(String path) {
		this.path = path;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}

	@Override
	public TIMElemType getType() {
		return TIMElemType.Sound;
	}
}
