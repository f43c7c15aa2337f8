/*
 * Chat screen contract for send results, message display and send actions, plus RecordView's voice
 * recording callbacks.
 */
package com.im.chat.viewfeature;

import com.tencent.TIMMessage;

import java.util.List;

/**
 * 聊天视图特征
 */
public interface ChatView extends RecordView{

    /** 发送消息成功 */
    void onSendMessageSuccess(TIMMessage message);

    /** 发送消息失败 */
    void onSendMessageFail(int code, String desc, TIMMessage message);

    /** 发送中 */
    void sending();

    /** 展示消息 */
    void showMessage(TIMMessage message);

    /** 展示消息 */
    void showMessage(List<TIMMessage> messages);

    /**
     * Removes every message currently shown.
     */
    void clearAllMessage();

    /** 发送文本消息 */
    void sendText();

    /** 发送图片消息 */
    void sendImage();

    /** 发送拍的照片消息 */
    void sendPhoto();

}
