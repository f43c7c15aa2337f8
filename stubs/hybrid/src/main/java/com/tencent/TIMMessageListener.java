// Stand-in for the Tencent IM SDK (com.tencent TIM 2.x), which no registry serves: told of messages sent to the user logged in.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
	boolean onNewMessages(List<TIMMessage> msgs);
}
