/*
 * Loads the company rules text with RequestRegulatory as soon as the screen is created and shows
 * it in tv_content. The MyHandler callback closes the waiting dialog on every message. It then
 * shows an error dialog on the three failure kinds, and on success reads the content from the
 * response object.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.RegulatoryResponseEntity;
import com.pelvinia.dining_master.request.RequestRegulatory;

/**
 * 规章制度
 */
public class RuleActivity extends BaseActivity {

    private TextView tv_title = null;
    private TextView tv_content = null;
    private RegulatoryResponseEntity responseEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_rule);
        setTitle("规章制度", 0, 0, 2, 0);
        findView();
        sendRequest();
    }

    private void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    private void sendRequest() {
        new RequestRegulatory(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Closed before the switch, so any outcome, including a message kind not listed,
                // dismisses the dialog.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        // On RETURN_SUCCESS msg.obj holds the parsed RegulatoryResponseEntity,
                        // which is kept in responseEntity.
                        responseEntity = (RegulatoryResponseEntity) msg.obj;
                        tv_content.setText(responseEntity.getObject().getContent());
                        break;
                }
                // Hands every message on to MyHandler's own dispatch after this screen has handled
                // it.
                super.dispatchMessage(msg);
            }

            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, null).start();
    }
}
