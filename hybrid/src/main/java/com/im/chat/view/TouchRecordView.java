/*
 * Press-and-hold voice button that turns touch events into RecordView callbacks. A press starts
 * recording. Dragging above the button's top edge signals cancel once. Releasing, or a cancelled
 * gesture, either sends or cancels the recording. The label and background switch between pressed
 * and idle states. Until setRecordView is called, touches get ordinary TextView handling.
 */
package com.im.chat.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.im.chat.viewfeature.RecordView;
import com.tencent.qcloud.common.R;

/**
 * 按下录制，松开发送的录制按钮
 */
public class TouchRecordView extends TextView {

    private boolean isHoldVoiceBtn = false;// 是否按住点击
    /**
     * Set once the finger moves above the top edge during a press; it is cleared on each new press
     * and after each release.
     */
    private boolean isCancelSend;
    private RecordView mRecordView;

    public void setRecordView(@NonNull RecordView recordView){
        mRecordView = recordView;
    }

    public TouchRecordView(Context context) {
        this(context, null);
    }

    public TouchRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Shows the idle label and background before any touch.
        updateVoiceView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (mRecordView == null){
            return super.onTouchEvent(event);
        }

        switch (action){
            case MotionEvent.ACTION_DOWN:
                isCancelSend = false;
                isHoldVoiceBtn = true;
                updateVoiceView();
                mRecordView.startSendVoice();
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view, so a negative value is above its top edge. The
                // flag makes the callback fire once per press, and moving back down does not undo
                // the cancel.
                if (event.getY() < 0 && !isCancelSend){
                    isCancelSend = true;
                    mRecordView.releaseFingerCancelSend();
                }

                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is treated like a release, so recording always ends.
            case MotionEvent.ACTION_CANCEL:
                isHoldVoiceBtn = false;
                updateVoiceView();
                if (isCancelSend) {
                    mRecordView.cancelSendVoice();
                }else{
                    mRecordView.endSendVoice();
                }
                isCancelSend = false;
                break;
        }

        // Consuming ACTION_DOWN is what keeps the move and up events coming to this view.
        return true;
    }

    private void updateVoiceView() {
        // 若为按下录制
        if (isHoldVoiceBtn) {
            setText(getResources().getString(R.string.chat_release_send));
            setBackground(getResources().getDrawable(R.drawable.btn_voice_pressed));
        } else {
            setText(getResources().getString(R.string.chat_press_talk));
            setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
        }
    }


}
