// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: keeps each group's receive option.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupManager {
	private static final TIMGroupManager INSTANCE = new TIMGroupManager();
	private final Map<String, TIMGroupReceiveMessageOpt> opts = new HashMap<>();

	public static TIMGroupManager getInstance() {
		return INSTANCE;
	}

	public void modifyReceiveMessageOpt(String groupId, TIMGroupReceiveMessageOpt opt, TIMCallBack cb) {
		if (TIMManager.getInstance().getLoginUser() == null) {
			cb.onError(6014, "not logged in");
			return;
		}
		opts.put(groupId, opt);
		cb.onSuccess();
	}
}
