/*
 * Lets the user post a text reply to a group notice. onCreate wires the title bar, reads the reply
 * target from the launching intent into fields, and then finds the input box. On a click, the
 * right title button reads that box and those fields to build a ReplyAnnoucementRequestEntity,
 * which RequestReplyAnnoucement sends. The result comes back through a MyHandler that either shows
 * an error dialog or closes the screen.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ReplyAnnoucementRequestEntity;
import com.pelvinia.dining_master.request.RequestReplyAnnoucement;

/**
 * 回复群通知
 */
public class ReplyGroupNoticeActivity extends BaseActivity {

    /**
     * Set from intent extras in getExtra; each stays null when its extra is absent.
     */
    private String replyCode = null;
    private String replyObjectID = null;
    private String replyEmployeeName = null;
    private String replyEmployeeCount = null;
    private EditText et_comment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_order_reply);
        initTitle();
        getExtra();
        findView();
        // NAME is optional: with it the title names the person being replied to, without it a
        // fixed title is used.
        if (replyEmployeeName != null) {
            setTitle("回复" + replyEmployeeName, 4, 9, 0, 0);
        } else {
            setTitle("回复群通知", 4, 9, 0, 0);
        }
    }

    private void initTitle() {
        getTv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener reads et_comment only when clicked, and by then findView in onCreate has
        // set it, so the wiring can come first. Empty text is refused with a toast and no request
        // is made.
        getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_comment.getText())) {
                    sendRequest();
                } else {
                    Utils.showToast("回复不能为空");
                }
            }
        });
    }

    private void getExtra() {
        try {
            replyCode = getIntent().getStringExtra("REPLYCODE");
            replyObjectID = getIntent().getStringExtra("REPLYOBJECTID");
            replyEmployeeName = getIntent().getStringExtra("NAME");
            replyEmployeeCount = getIntent().getStringExtra("COUNT");
        } catch (Exception e) {
            Log.i("XXX", "Intent传参异常");
        }
    }

    private void findView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
    }

    private void sendRequest() {
        ReplyAnnoucementRequestEntity re = new ReplyAnnoucementRequestEntity();
        // Text, sender and reply code are required: if building them throws, for example when
        // DiningMasterApplication.userInfo is null, the method logs and returns without sending
        // anything.
        try {
            re.setReplyText(et_comment.getText().toString());
            re.setReplyEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            re.setReplyCode(replyCode);
        } catch (Exception e) {
            Log.i("XXX", "必选参数出错");
            return;
        }
        // Target object, target employee and attachment are optional: a failure here is only
        // logged, and the request is still sent with whatever was set.
        try {
            re.setReplyObjectID(replyObjectID);
            re.setReplyEmployeeCountR(replyEmployeeCount);
            re.setAttachmentUrl(null);
        } catch (Exception e) {
            Log.i("XXX", "可选参数出错");
        }
        new RequestReplyAnnoucement(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The three failure kinds share one error dialog that shows msg.obj as text;
                // success shows a toast and closes the screen; any other what value is ignored.
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        Utils.showToast("回复成功");
                        finish();
                        break;
                }
            }
        }, re).start();
    }
}
