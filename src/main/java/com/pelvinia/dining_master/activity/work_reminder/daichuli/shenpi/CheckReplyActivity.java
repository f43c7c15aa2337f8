/*
 * Collects a reply text and posts it as a reply record for the item named by the launching Intent.
 * onCreate reads the Intent extras first, then wires the title-bar buttons, finds the text box and
 * picks a title from DISTYPE and whether RID is present. The right button sends only when the
 * trimmed text is non-empty. sendRequest fills a request entity from the text, the logged-in user
 * and the extras, then starts RequestReplyOrderRecord1 with a handler. The handler closes the
 * screen on success or shows the error text on any of the three failure codes.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.shenpi;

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
import com.pelvinia.dining_master.model.ReplyOrderRecord1RequestEntity;
import com.pelvinia.dining_master.request.RequestReplyOrderRecord1;

/**
 * 审批回复
 *
 */
public class CheckReplyActivity extends BaseActivity {
    private EditText et_comment;
    /**
     * Item ID from the TID extra, parsed as an int when the reply is sent.
     */
    private String tID = null;
    /**
     * Reply target ID from the RID extra; when non-null, the title names the person in name
     * instead of showing a generic label.
     */
    private String rID = null;
    private String distype = null;//功能类型
    private String name = null;
    /**
     * Value of the COUNT extra, sent as the reply's second employee count; null when the extra is
     * absent.
     */
    private String count = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_reply_check);
        // getExtra must run before the title code below, which reads rID and name.
        getExtra();
        initTitle();
        findView();
        // Only DISTYPE values 2, 11 and 14 set a title here; any other value, or a missing extra,
        // leaves the title that setContentViewWithDefaultTitle gave.
        distype = getIntent().getStringExtra("DISTYPE");
        if ("2".equals(distype)) {
            if (null != rID) {
                // For example, with RID present and NAME "A" the title becomes "回复A".
                setTitle("回复" + name, 4, 9, 0, 0);
            } else {
                setTitle("回复审批", 4, 9, 0, 0);
            }
        } else if ("11".equals(distype)) {
            if (null != rID) {
                setTitle("回复" + name, 4, 9, 0, 0);
            } else {
                setTitle("回复请假单", 4, 9, 0, 0);
            }
        } else if ("14".equals(distype)) {
            if (null != rID) {
                setTitle("回复" + name, 4, 9, 0, 0);
            } else {
                setTitle("回复申述处理", 4, 9, 0, 0);
            }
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
                // Trimming makes a reply of only spaces count as empty, so it is rejected with a
                // toast; the text actually sent is the untrimmed one.
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    sendRequest();
                } else {
                    Utils.showToast("回复不能为空");
                }
            }
        });
    }

    private void getExtra() {
        // getStringExtra yields null for a missing key, so each field stays null when its extra is
        // absent; the catch only logs.
        try {
            tID = getIntent().getStringExtra("TID");
            rID = getIntent().getStringExtra("RID");
            name = getIntent().getStringExtra("NAME");
            count = getIntent().getStringExtra("COUNT");
        } catch (Exception e) {
            Log.i("XXX", "Intent传参异常");
        }
    }

    private void findView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
    }

    private void sendRequest() {
        ReplyOrderRecord1RequestEntity re = new ReplyOrderRecord1RequestEntity();
        // If tID is null or not a number, parseInt throws, the rest of this block is skipped and
        // disType stays unset; the error is only logged and the request is still sent.
        try {
            re.setReplyText(et_comment.getText().toString());
            re.setReplyEmployeeCount(DiningMasterApplication.userInfo
                    .getEmployeeCount());
            re.setReplyCode(Integer.parseInt(tID));
            re.setDisType(distype);
        } catch (Exception e) {
            Log.i("XXX", "必选参数出错");
        }
        // Optional fields have their own block, so a null or non-numeric rID skips only the object
        // ID and the attachment, while count, set first, is kept.
        try {
            re.setReplyEmployeeCountR(count);
            re.setReplyObjectID(Integer.parseInt(rID));
            re.setAttachmentUrl(null);
        } catch (Exception e) {
            Log.i("XXX", "可选参数出错");
        }
        new RequestReplyOrderRecord1(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Success closes this screen. The three failure codes share one path that shows
                // msg.obj's text in an error dialog and leaves the typed reply in place so the
                // user can try again. Any other code is ignored.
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
