package com.im.chat.viewfeature;

/**
 * 录制语音视图特征
 */
public interface RecordView extends MvpView{

    /** 即将开始录制时 */
    void startSendVoice();
    /** 手指滑动到区域以外，提示松开取消发送时 */
    void releaseFingerCancelSend();
    /** 发送消息时 */
    void endSendVoice();
    /** 取消发送时 */
    void cancelSendVoice();

}
