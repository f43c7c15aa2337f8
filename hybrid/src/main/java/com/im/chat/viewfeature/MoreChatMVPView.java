/*
 * Receives the action type chosen in MoreChatView, after permission checks.
 */
package com.im.chat.viewfeature;

import com.im.chat.view.MoreChatView;

public interface MoreChatMVPView {

    void handlerMoreChatType(@MoreChatView.Type int type);

}
