package com.im.chat.viewfeature;

import android.text.SpannableString;

/**
 * Callback for sending an emotion. The text comes as a SpannableString so its spans are kept.
 */
public interface EmotionMVPView {

    /**
     * 发送表情
     * @param emotion 表情字符串
     * */
    void sendEmotion(SpannableString emotion);

}
