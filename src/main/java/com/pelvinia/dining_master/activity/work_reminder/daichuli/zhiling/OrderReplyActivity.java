/*
 * Posts a reply to an instruction item. It reads TID, RID and NAME from the Intent, titles the
 * screen by whether RID is present, and sends the non-empty reply text through
 * RequestReplyOrderRecord. Unlike the approval reply, the IDs go out as strings without number
 * parsing, and no type or second employee count is sent.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.zhiling;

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
import com.pelvinia.dining_master.model.ReplyOrderRecordRequestEntity;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord;

/**
 * 指令回复
 *
 */
public class OrderReplyActivity extends BaseActivity {
    private EditText et_comment;
    private String tID = null;
    private String rID = null;
    private String name = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_order_reply);

        // initTitle only attaches listeners, so it can run before getExtra; the title choice below
        // reads rID and name and must come after getExtra.
        initTitle();
        getExtra();
        findView();
        // A non-null RID titles the screen with NAME, so NAME "A" gives "回复A"; otherwise the
        // generic instruction title is used.
        if (null != rID) {
            setTitle("回复" + name, 4, 9, 0, 0);
        } else {
            setTitle("回复指令", 4, 9, 0, 0);
        }
    }

    private void initTitle() {
        getTv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims the text, so whitespace alone is rejected, but the text sent is
                // left untrimmed.
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    sendRequest();
                } else {
                    Utils.showToast("回复不能为空");
                }
            }
        });
    }

    private void getExtra() {
        // A missing extra leaves its field null; the catch only logs.
        try {
            tID = getIntent().getStringExtra("TID");
            rID = getIntent().getStringExtra("RID");
            name = getIntent().getStringExtra("NAME");
        } catch (Exception e) {
            Log.i("XXX", "Intent传参异常");
        }
    }

    private void findView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
    }

    private void sendRequest() {
        ReplyOrderRecordRequestEntity re = new ReplyOrderRecordRequestEntity();
        // tID is passed as read, with no number parsing, so a missing TID is not caught as an
        // error here; any failure in this block is only logged and the request still goes out.
        try {
            re.setReplyText(et_comment.getText().toString());
            re.setReplyEmployeeCount(DiningMasterApplication.userInfo
                    .getEmployeeCount());
            re.setReplyCode(tID);
        } catch (Exception e) {
            Log.i("XXX", "必选参数出错");
        }
        // Kept separate so a failure on the optional target ID does not affect the fields that are
        // required.
        try {
            re.setReplyObjectID(rID);
            re.setAttachmentUrl(null);
        } catch (Exception e) {
            Log.i("XXX", "可选参数出错");
        }
        new RequestReplyOrderRecord(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Success shows a toast and closes the screen; every failure code shows msg.obj's
                // text and keeps the reply box as typed.
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        Utils.showToast("回复成功");
                        finish();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
            }
        }, re).start();
    }
}
