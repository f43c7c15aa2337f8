/*
 * Builds and sends a monthly report made of three text fields: a summary of this month, a plan for
 * next month and a reflection. The screen can open pre-filled from a draft through the "CONTENT"
 * and "DRAFT" extras. A copy-to range and a reviewer are picked on two picker screens, and their
 * results come back through onActivityResult into static fields. Sending checks the fields and
 * picks, joins the three texts under fixed labels and hands them to RequestSaveUserMonthPlan,
 * whose handler closes the screen on success. Leaving an unsent, non-draft screen opens a
 * save-draft popup. The static MonthPlanDraft saves the current text as a draft through the static
 * EditText fields.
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
import com.pelvinia.dining_master.model.SaveUserMonthPlanRequestEntity;
import com.pelvinia.dining_master.model.SaveUserMonthPlanResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserMonthPlan;
import com.pelvinia.dining_master.view.popupwindow.SureSaveCaogaoxiangPopupwindow;

/**
 * 发月计划
 */

public class SendMonthPlanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which picker
     * returned.
     */
    private static final int CODE_CHAOSONGFANWEI = 1;
    private static final int CODE_XUANZEDIANPINGREN = 2;

    /**
     * Sent as-is on a normal send, so a real send always carries 0; MonthPlanDraft sends 1
     * instead.
     */
    private int practise = 0;   //是否保存地草稿，1代表是0代表不是
    /**
     * Read from the "DRAFT" extra, default 0. When it is 1, back just finishes with no draft
     * popup.
     */
    private int isDraft;

    /**
     * Set by MonthPlanDraft: 0 when a field was blank and nothing was saved, 1 when a draft
     * request was started.
     */
    public static int isNull;

    private String content;     //草稿箱传过来的值

    /**
     * Static so that the static MonthPlanDraft can read them without an instance. Each onCreate
     * points them at the newest screen's views.
     */
    private static EditText p_jinrizongjie;//本月总结
    private static EditText p_mingrijihua;//下月计划
    private static EditText p_xindetihui;//本月体会

    private LinearLayout p_tv_chaosongfanwei;   //发月计划抄送范围Layout
    private LinearLayout p_tv_xuanzedianpingren;

    private TextView ae_tv_name; //抄送哪个内容
    private TextView tv_dianpingren; //选择点评人

    /**
     * Static; onCreate resets them so a new screen of this class starts with no selection.
     */
    private static String chaosongren = null;   //需要抄送的同事的Id
    private static String dianpingren = null;    //点评人

    private String rangeID = "";//为了前往人员选择时所需要上次添加过得人员id用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_publish_log);
        setTitle("发月计划", 4, 5, 0, 0);
        chaosongren = null;
        dianpingren = null;
        findView();
        initData();
        setListener();
        content = getIntent().getStringExtra("CONTENT");
        // Draft text arrives in the format built when sending, e.g. "本月总结：A\n下月计划：B\n本月体会：C".
        // The fields are cut out between the labels, so they may hold colons and several lines.
        int i = content.indexOf("\n下月计划：");
        // Searching from i + 1 makes the reflection label count only when it follows the plan
        // label. If i is -1 the search starts at 0, but the check below rejects that case anyway.
        int j = content.indexOf("\n本月体会：", i + 1);
        // The summary label is 5 characters and each "\n"-led label is 6. For
        // "本月总结：A\n下月计划：B\n本月体会：C", i = 6 and j = 13, which gives "A" = substring(5,6), "B" =
        // substring(12,13) and "C" from 19 on.
        if (content.startsWith("本月总结：") && i >= 0 && j > i) {
            p_jinrizongjie.setText(content.substring(5, i).trim());
            p_mingrijihua.setText(content.substring(i + 6, j).trim());
            p_xindetihui.setText(content.substring(j + 6).trim());
        } else {
            // Text not in that format goes whole into the summary field.
            p_jinrizongjie.setText(content);
        }
    }

    /**
     * 获取布局文件中的控件对象
     */
    private void findView() {
        p_jinrizongjie = (EditText) findViewById(R.id.p_jinrizongjie);//本月总结
        p_mingrijihua = (EditText) findViewById(R.id.p_mingrijihua);//下月计划
        p_xindetihui = (EditText) findViewById(R.id.p_xindetihui);//本月体会
        p_tv_chaosongfanwei = (LinearLayout) findViewById(R.id.p_tv_chaosongfanwei);
        p_tv_xuanzedianpingren = (LinearLayout) findViewById(R.id.p_tv_xuanzedianpingren);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_nam);
        tv_dianpingren = (TextView) findViewById(R.id.ae_tv_name);
    }

    /**
     * 初始化
     */
    private void initData() {
        p_jinrizongjie.setHint("填写本月工作总结");
        p_mingrijihua.setHint("填写下月工作计划");
        p_xindetihui.setHint("填写工作心得体会");
        // Read here, after findView, so it is set before the back and send handlers can be used.
        isDraft = getIntent().getIntExtra("DRAFT", 0);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        p_tv_chaosongfanwei.setOnClickListener(this);
        p_tv_xuanzedianpingren.setOnClickListener(this);
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_tv_chaosongfanwei://抄送人员
                Intent intent = new Intent(this, RangeOfTransmissionActivity.class);
                startActivityForResult(intent.putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.p_tv_xuanzedianpingren://选择点评人
                Intent intent1 = new Intent(this, RangeOfPersonActivity.class);
                startActivityForResult(intent1.putExtra("range", 1), CODE_XUANZEDIANPINGREN);
                break;
            case R.id.tv_title_left:
                if (isDraft == 1) {
                    finish();
                } else {
                    // Records in WorkFragment's shared static that the pending draft is a month
                    // plan (kind 4) before the popup asks whether to save.
                    WorkFragment.DraftType = 4;
                    SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                    saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
                }
                break;
            case R.id.tv_title_right:
                // All three fields are required. trim makes text of only spaces count as empty.
                if (TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) || TextUtils.isEmpty(p_mingrijihua.getText().toString().trim()) ||
                        TextUtils.isEmpty(p_xindetihui.getText().toString().trim())) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // onActivityResult maps an empty range to null, so a cleared selection blocks
                // sending just like no selection.
                if (chaosongren == null) {
                    Toast.makeText(this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
                } else {
                    // The reviewer is stored exactly as returned, so an empty string has to be
                    // caught here as well as null.
                    if (dianpingren == null || "".equals(dianpingren)) {
                        Toast.makeText(this, "请选择点评人", Toast.LENGTH_SHORT).show();
                    } else {
                        SaveUserMonthPlanRequestEntity re = new SaveUserMonthPlanRequestEntity();
                        // This labelled layout is exactly what onCreate parses back from
                        // "CONTENT". Changing a label or the newlines breaks draft reloading
                        // unless both places change together.
                        re.setMonthly("本月总结：" + p_jinrizongjie.getText().toString() + "\n下月计划：" + p_mingrijihua.getText().toString() + "\n本月体会：" + p_xindetihui.getText().toString());
                        re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
                        re.setRangId(chaosongren);
                        re.setCommentMan(dianpingren);
                        re.setPractise(practise);
                        RequestSaveUserMonthPlan s = new RequestSaveUserMonthPlan(new MyHandler() {
                            @Override
                            public void dispatchMessage(Message msg) {
                                // Runs first for every result code, so the waiting dialog closes
                                // on failure as well as on success.
                                Utils.closeWaitingDialog();
                                switch (msg.what) {
                                    case ConnectionConfig.RETURN_SUCCESS:
                                        SaveUserMonthPlanResponseEntity res = (SaveUserMonthPlanResponseEntity) msg.obj;
                                        Utils.showToast(res.getMessage());
                                        if (isDraft == 1) {
                                            String TID = getIntent().getStringExtra("TID");
                                            int position = getIntent().getIntExtra("POSITION", 0);
                                        }
                                        // Only success finishes. Failures show an error dialog and
                                        // keep the typed text, so the user can retry.
                                        finish();
                                        break;
                                    case ConnectionConfig.CONNECT_FAILURE:
                                    case ConnectionConfig.CONNECT_TIME_OUT:
                                    case ConnectionConfig.RETURN_FAILURE:
                                        showErrorDialog(msg.obj.toString());
                                        break;
                                }
                            }
                        }, re);
                        s.start();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI://抄送人员
                if (resultCode == Activity.RESULT_OK) {
                    // An empty "range" becomes null so the send check treats it as no copy-to
                    // selection.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                    } else {
                        chaosongren = data.getStringExtra("range");
                    }
                    // The display names are comma-separated. Up to two are shown whole; more are
                    // condensed. For example, "A,B,C,D" gives length 4 and "A,B等4位同事", or
                    // "A,B等4个部门" when BUMEN is 2.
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
                    // Kept so the next opening of the range picker receives the previous
                    // selection.
                    rangeID = data.getStringExtra("rangeID");
                    Log.i("XXX", "抄送人：" + chaosongren);
                }
                break;
            case CODE_XUANZEDIANPINGREN://点评人
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the copy-to range, an empty value is stored as-is, which is why the
                    // send step checks for "".
                    dianpingren = data.getStringExtra("range");
                    tv_dianpingren.setText(data.getStringExtra("rangeName"));
                    Log.i("XXX", "点评人：" + dianpingren);
                }
                break;
        }
    }

    /**
     * Static, so it needs no instance. It works on the fields of the most recently created screen.
     * The draft is sent with practise 1, the user's own tId plus "-1" as range and the user's own
     * employee count as reviewer, so no picks are needed.
     */
    public static void MonthPlanDraft() {
        if (TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) || TextUtils.isEmpty(p_mingrijihua.getText().toString().trim()) ||
                TextUtils.isEmpty(p_xindetihui.getText().toString().trim()))

        {
            Utils.showToast("请输入月计划内容");
            isNull = 0;
        } else {
            isNull = 1;
            SaveUserMonthPlanRequestEntity re = new SaveUserMonthPlanRequestEntity();
            re.setMonthly("本月总结：" + p_jinrizongjie.getText().toString() + "\n下月计划：" + p_mingrijihua.getText().toString() + "\n本月体会：" + p_xindetihui.getText().toString());
            re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            re.setRangId(DiningMasterApplication.userInfo.gettId() + "-1");
            re.setCommentMan(DiningMasterApplication.userInfo.getEmployeeCount());
            re.setPractise(1);
            RequestSaveUserMonthPlan s = new RequestSaveUserMonthPlan(new MyHandler() {
                @Override
                public void dispatchMessage(Message msg) {
                    Utils.closeWaitingDialog();
                    switch (msg.what) {
                        case ConnectionConfig.RETURN_SUCCESS:
                            SaveUserMonthPlanResponseEntity res = (SaveUserMonthPlanResponseEntity) msg.obj;
                            // No finish here, since there is no instance to close; the screen
                            // stays as it is after the draft is saved.
                            Utils.showToast("保存月计划草稿" + res.getMessage());
                            break;
                        case ConnectionConfig.CONNECT_FAILURE:
                        case ConnectionConfig.CONNECT_TIME_OUT:
                        case ConnectionConfig.RETURN_FAILURE:
                            // Without an activity to show a dialog, failures are reported as a
                            // toast only.
                            Utils.showToast(msg.obj.toString());
                            break;
                    }
                }
            }, re);
            s.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default back handling does not close the
        // screen. Only the draft check below or finish does.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDraft == 1) {
                finish();
            } else {
                WorkFragment.DraftType = 4;
                SureSaveCaogaoxiangPopupwindow saveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                saveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
