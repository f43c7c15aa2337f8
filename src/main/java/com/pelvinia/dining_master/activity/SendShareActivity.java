/*
 * Composes and sends a share post from one text field to a copy-to range picked on a separate
 * screen. The range comes back through onActivityResult into a static field that initData resets.
 * Sending needs non-empty text and a range, then starts RequestSendMyShare with practise 0; the
 * handler finishes the screen on success. Back on a non-draft screen opens the save-draft popup
 * with draft kind 1. The static ShareDraft saves the current text through the public static
 * EditText, which onDestroy clears only if it still belongs to the screen being destroyed.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.WorkFragment;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SendMyShareRequestEntity;
import com.pelvinia.dining_master.model.SendMyShareResponseEntity;
import com.pelvinia.dining_master.request.RequestSendMyShare;
import com.pelvinia.dining_master.view.popupwindow.SureSaveCaogaoxiangPopupwindow;

/**
 * 分享中的发分享
 */

public class SendShareActivity extends BaseActivity implements View.OnClickListener {

    private static final int CODE_CHAOSONGFANWEI = 1;

    /**
     * Set by ShareDraft: 0 when the text was blank and no draft was sent, 1 when a draft request
     * was started.
     */
    public static int isNull;
    private int practise = 0;   //是否保存地草稿，1代表是0代表不是
    /**
     * Read from the "DRAFT" extra in initData, default 0.
     */
    private int isDraft;    //1代表是草稿消息

    private String content;     //草稿箱传过来的值

    private LinearLayout ass_tv_chaosongfanwei;   //发分享抄送范围

    /**
     * Public and static so ShareDraft can reach the text without an instance; it refers to the
     * most recently created screen's field.
     */
    public static EditText ass_edt_share_content;  //内容

    private TextView ae_tv_name; //哪个内容

    /**
     * Static, so it would outlive a closed screen; initData sets it back to null for each new
     * screen.
     */
    private static String sendRange = null;  //要发分享的范围
    private static String attachmentUrl = "hello";

    private String rangeID = "";//为了前往人员选择时所需要上次添加过得人员id用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_send_share);
        setTitle("发分享", 4, 5, 0, 0);
        findView();
        initData();
        setListener();

        content = getIntent().getStringExtra("CONTENT");
        // The draft text is put back in whole, since a share has a single field.
        ass_edt_share_content.setText(content);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
        ass_tv_chaosongfanwei.setOnClickListener(this);
    }

    /**
     * 获取布局文件中的控件对象
     */
    private void findView() {
        ass_edt_share_content = (EditText) findViewById(R.id.ass_edt_share_content);
        ass_tv_chaosongfanwei = (LinearLayout) findViewById(R.id.ass_tv_chaosongfanwei);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
    }


    /**
     * 初始化
     */
    private void initData() {
        // Without this reset, a range picked on an earlier screen would satisfy the send check.
        sendRange = null;
        isDraft = getIntent().getIntExtra("DRAFT", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ass_tv_chaosongfanwei://抄送人员
                Intent intent = new Intent(this, RangeOfTransmissionActivity.class);
                startActivityForResult(intent.putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.tv_title_left:
                if (isDraft == 1) {
                    finish();
                } else {
                    // Marks the pending draft as a share (kind 1) in WorkFragment's shared static
                    // before the popup asks about saving.
                    WorkFragment.DraftType = 1;
                    SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                    saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_send_share));
                }
                break;
            case R.id.tv_title_right://发送
                if (TextUtils.isEmpty(ass_edt_share_content.getText().toString().trim())) {
                    Toast.makeText(this, "分享内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // null covers both no pick and a pick that came back empty, because
                    // onActivityResult maps "" to null.
                    if (sendRange == null || "".equals(sendRange)) {
                        Utils.showToast("请选择抄送范围");
                    } else {
                    /* (content,practise,sendRange,employeeCount)*/
                        SendMyShareRequestEntity requestEntity = new SendMyShareRequestEntity();
                        requestEntity.setContent(ass_edt_share_content.getText().toString());
                        requestEntity.setPractise(practise);
                        requestEntity.setSendRange(sendRange);
                        requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
                        new RequestSendMyShare(new MyHandler() {
                            @Override
                            public void dispatchMessage(Message msg) {
                                // Closes the waiting dialog for every result code before
                                // branching.
                                Utils.closeWaitingDialog();
                                switch (msg.what) {
                                    case ConnectionConfig.RETURN_SUCCESS:
                                        SendMyShareResponseEntity responseEntity = (SendMyShareResponseEntity) msg.obj;
                                        Utils.showToast(responseEntity.getMessage());
                                        if (isDraft == 1) {
                                            String TID = getIntent().getStringExtra("TID");
                                            int position = getIntent().getIntExtra("POSITION", 0);
                                        }
                                        // Only success finishes. Failures show an error dialog and
                                        // keep the text for another try.
                                        finish();
                                        break;
                                    case ConnectionConfig.CONNECT_FAILURE:
                                    case ConnectionConfig.CONNECT_TIME_OUT:
                                    case ConnectionConfig.RETURN_FAILURE:
                                        showErrorDialog(msg.obj.toString());
                                        break;

                                }
                                // After the local handling, the message is also passed on to
                                // MyHandler's own dispatchMessage.
                                super.dispatchMessage(msg);
                            }

                            @Override
                            public void onLoginTimeOut() {
                                super.onLoginTimeOut();
                            }
                        }, requestEntity).start();
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // A newer screen may already have replaced the static reference, so it is cleared only
        // when it still points at this screen's view. That leaves a live screen's field in place.
        if (ass_edt_share_content == findViewById(R.id.ass_edt_share_content)) {
            ass_edt_share_content = null;
        }
        super.onDestroy();
    }

    /**
     * 草稿箱
     */
    public static void ShareDraft() {
        // If no screen has set the static field, or onDestroy cleared it, this dereference has
        // nothing to read.
        if (TextUtils.isEmpty(ass_edt_share_content.getText().toString().trim())) {
            Utils.showToast("请输入分享内容");
            isNull = 0;
        } else {
            isNull = 1;
                   /* (content,practise,sendRange,employeeCount)*/
            SendMyShareRequestEntity requestEntity = new SendMyShareRequestEntity();
            requestEntity.setContent(ass_edt_share_content.getText().toString());
            // Drafts use practise 1, and the user's own tId plus "-1" as range, so no picker
            // result is needed to save.
            requestEntity.setPractise(1);
            requestEntity.setSendRange(DiningMasterApplication.userInfo.gettId() + "-1");
            requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            new RequestSendMyShare(new MyHandler() {
                @Override
                public void dispatchMessage(Message msg) {
                    Utils.closeWaitingDialog();
                    switch (msg.what) {
                        // Only a what of 1 gives a toast. Every other code just closes the waiting
                        // dialog and goes on to the base handler.
                        case 1:
                            SendMyShareResponseEntity responseEntity = (SendMyShareResponseEntity) msg.obj;
                            Utils.showToast("保存分享草稿" + responseEntity.getMessage());
                            break;
                    }
                    super.dispatchMessage(msg);
                }
            }, requestEntity).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI://抄送人员
                if (resultCode == Activity.RESULT_OK) {
                    // An empty pick clears sendRange but leaves rangeID as it was, so the picker
                    // reopens with the earlier ids. The label is still refreshed from
                    // "range_name".
                    if ("".equals(data.getStringExtra("range"))) {
                        sendRange = null;
                        String a_name[] = data.getStringExtra("range_name").split("[,]");
                        if (a_name.length <= 2) {
                            ae_tv_name.setText(data.getStringExtra("range_name"));
                        } else {
                            if (data.getIntExtra("BUMEN", 0) == 2) {
                                ae_tv_name.setText(a_name[0] + "," + a_name[1] + "等" + a_name.length + "个部门");
                            } else {
                                ae_tv_name.setText(a_name[0] + "," + a_name[1] + "等" + a_name.length + "位同事");
                            }
                        }
                    } else {
                        // A non-empty pick replaces both the range sent to the server and the ids
                        // passed back to the picker next time.
                        sendRange = data.getStringExtra("range");
                        rangeID = data.getStringExtra("rangeID");
                        // Same condensing as the empty branch: more than two comma-separated names
                        // show the first two plus a count of departments when BUMEN is 2,
                        // otherwise of colleagues.
                        String a_name[] = data.getStringExtra("range_name").split("[,]");
                        if (a_name.length <= 2) {
                            ae_tv_name.setText(data.getStringExtra("range_name"));
                        } else {
                            if (data.getIntExtra("BUMEN", 0) == 2) {
                                ae_tv_name.setText(a_name[0] + "," + a_name[1] + "等" + a_name.length + "个部门");
                            } else {
                                ae_tv_name.setText(a_name[0] + "," + a_name[1] + "等" + a_name.length + "位同事");
                            }
                        }
                    }
                    Log.i("XXX", "抄送人：" + sendRange);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed (true), so only finish or the draft popup decides whether the
        // screen closes. Other keys go to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDraft == 1) {
                finish();
            } else {
                WorkFragment.DraftType = 1;
                SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_send_share));
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
