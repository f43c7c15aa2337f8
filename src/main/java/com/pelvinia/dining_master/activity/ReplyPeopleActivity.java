/*
 * Posts a reply to one person's reply through EasyHttp to the PUBLIC_REPLY endpoint. The form
 * fields are gathered in the params map. getData fills the sender and target fields from the
 * intent once, in onCreate, and the send button adds the typed text before posting. The activity
 * reports RESULT_OK to its caller only after a successful post, and RESULT_CANCELED when the user
 * backs out.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.XaResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复公司人员
 */
public class ReplyPeopleActivity extends BaseActivity {
    private EditText et_comment = null;

    /**
     * Shared by getData, the send button and send; its keys are the request's form field names.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_reply_check);
        getData();
        initTitle();
        findView();
    }

    private void getData() {
        // The sender is the logged-in user and is always included.
        params.put("replyEmployeeCount",DiningMasterApplication.userInfo.getEmployeeCount());
        // Extras that are null or empty are left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("replyCode")))
            params.put("replyCode", getIntent().getStringExtra("replyCode"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("replyType")))
            params.put("replyType", getIntent().getStringExtra("replyType"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("replyEmployeeCountR")))
            params.put("replyEmployeeCountR", getIntent().getStringExtra("replyEmployeeCountR"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("replyObjectID")))
            params.put("replyObjectID", getIntent().getStringExtra("replyObjectID"));
    }

    private void initTitle() {
        setTitle("回复", 4, 9, -1, -1);
        getTv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_comment.getText())) {
                    // replyText is put on every press, so a retry after a failure overwrites the
                    // earlier text instead of adding a second field.
                    params.put("replyText", et_comment.getText().toString());
                    send();
                } else {
                    Utils.showToast("回复不能为空");
                }
            }
        });
    }

    private void send() {
        EasyHttp.doPost(ConnectionType.PUBLIC_REPLY, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener() {
            @Override
            public void onEasyHttpSuccess(XaResult resultBean) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                // On failure the server message is shown as a toast, and the screen stays open
                // with the text kept so the user can press send again.
                Utils.showToast(message);
            }
        });
    }

    private void findView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
    }
}
