// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: the account that logs in.
package com.tencent;

public class TIMUser {
	private String identifier;

	public void setAccountType(String accountType) {
	}

	public void setAppIdAt3rd(String appId) {
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
