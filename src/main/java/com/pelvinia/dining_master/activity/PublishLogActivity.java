/*
 * Lets the user write a daily log in three sections (today's summary, tomorrow's plan,
 * reflections), pick a copy-to range and a reviewer on picker screens, and send it with
 * RequestAddUserDailyRecord. onCreate splits the CONTENT extra into the three fields. onClick
 * routes taps to the pickers, to back handling or to sendRequest. onActivityResult stores the
 * picks in static fields that sendRequest checks before sending. The three EditTexts are static so
 * the static LogDraft can read them and send a draft with a fixed range, reviewer and practise 1,
 * reporting through isNull whether it sent anything.
 */
package com.pelvinia.dining_master.activity;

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
import com.pelvinia.dining_master.model.SaveUserLogRequestEntity;
import com.pelvinia.dining_master.request.RequestAddUserDailyRecord;
import com.pelvinia.dining_master.view.popupwindow.SureSaveCaogaoxiangPopupwindow;

/**
 * 发送日志页面(今日总结、明日计划、心得体会三项内容)，可保存到草稿箱
 */
public class PublishLogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so the static LogDraft can read them; findView in onCreate assigns them, so LogDraft
     * needs an instance to have been created, and the most recently created instance's views are
     * the ones used.
     */
    private static EditText p_jinrizongjie;
    private static EditText p_mingrijihua;
    private static EditText p_xindetihui;
    /**
     * Written by LogDraft: 0 when a section was blank and nothing was sent, 1 when a draft request
     * was started.
     */
    public static int isNull;

    private LinearLayout p_tv_chaosongfanwei;
    private LinearLayout p_tv_xuanzedianpingren;
    private static final int CODE_CHAOSONGFANWEI = 1;
    private static final int CODE_XUANZEDIANPINGREN = 2;
    private TextView ae_tv_name;
    private TextView tv_dianpingren;
    /**
     * Holds the rangeID from the last copy-range result; it is passed back to the picker on the
     * next launch and is "" before any pick.
     */
    private String rangeID = "";

    /**
     * These selections are static, so they are shared by every instance in the process. onCreate
     * and an empty result from the matching picker reset them to null.
     */
    private static String chaosongren = null;
    private static String dianpingren = null;
    /**
     * Sent as practise by sendRequest; no code here assigns it, so normal sends use 0, while
     * LogDraft sends 1.
     */
    private static int practise = 0;

    private int isDraft; // 0,非草稿进入，正常发日志,1,草稿箱进入
    private String content; // 日志内容:今日总结:明日计划:心得体会

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_publish_log);
        setTitle("发日志", 4, 5, 0, 0);
        findView();
        // Reset because the static picks would otherwise carry over from an earlier screen in the
        // same process; sendRequest refuses to send while either is null, so each opening needs
        // fresh picks.
        chaosongren = null;
        dianpingren = null;
        initData();
        setListener();

        // 日志内容:今日总结:明日计划:心得体会
        content = getIntent().getStringExtra("CONTENT");

        // This expects the layout that sendRequest and LogDraft write:
        // "今日总结：A\n明日计划：B\n心得体会：C". Each section is the text between its label and the next
        // label, so it may hold line breaks and "：".
        int i2 = content.indexOf("\n明日计划：");
        // i3 is searched only after i2, so a reflections label before the plan label is not
        // matched, and it is forced to -1 when i2 is missing. For "今日总结：A\n明日计划：B\n心得体会：C": i2=6
        // and i3=13, giving substring(5,6)="A", substring(12,13)="B" and substring(19)="C".
        int i3 = i2 < 0 ? -1 : content.indexOf("\n心得体会：", i2 + 1);
        // i3 >= 0 implies i2 >= 0, so every substring bound below is valid once both checks pass.
        if (content.startsWith("今日总结：") && i3 >= 0) {
            String jinrizongjie = content.substring("今日总结：".length(), i2).trim();
            p_jinrizongjie.setText(jinrizongjie);

            String mingrijihua = content.substring(i2 + "\n明日计划：".length(), i3).trim();
            p_mingrijihua.setText(mingrijihua);

            String xindetihui = content.substring(i3 + "\n心得体会：".length()).trim();
            p_xindetihui.setText(xindetihui);
        } else {
            // Text not in that layout goes entirely into the first section.
            p_jinrizongjie.setText(content);
        }

    }

    /**
     * 页面元素绑定
     */
    private void findView() {
        p_jinrizongjie = ((EditText) findViewById(R.id.p_jinrizongjie));
        p_mingrijihua = ((EditText) findViewById(R.id.p_mingrijihua));
        p_xindetihui = ((EditText) findViewById(R.id.p_xindetihui));
        p_tv_chaosongfanwei = ((LinearLayout) findViewById(R.id.p_tv_chaosongfanwei));
        p_tv_xuanzedianpingren = ((LinearLayout) findViewById(R.id.p_tv_xuanzedianpingren));
        ae_tv_name = ((TextView) findViewById(R.id.ae_tv_nam));
        tv_dianpingren = ((TextView) findViewById(R.id.ae_tv_name));

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing extra defaults to 0, a normal send; 1 means the screen was opened from the
        // draft box, in which case back simply finishes.
        isDraft = getIntent().getIntExtra("DRAFT", 0);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        p_tv_chaosongfanwei.setOnClickListener(this);
        p_tv_xuanzedianpingren.setOnClickListener(this);
        // The title bar's right text sends and its left arrow goes back; onClick tells them apart
        // by the ids tv_title_right and tv_title_left.
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //监听点击事件
        switch (v.getId()) {
            case R.id.p_tv_chaosongfanwei:
                //跳转页面选择抄送范围
                startActivityForResult(new Intent(PublishLogActivity.this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.p_tv_xuanzedianpingren:
                //跳转页面选择点评人
                startActivityForResult(new Intent(this, RangeOfPersonActivity.class).putExtra("range", 1), CODE_XUANZEDIANPINGREN);
                break;
            case R.id.tv_title_left:
                // 点击左上角返回箭头时
                if (isDraft == 1) {
                    finish();
                } else {
                    // 非草稿箱进入时，提示是否保存到草稿箱
                    WorkFragment.DraftType = 2;
                    SureSaveCaogaoxiangPopupwindow sureSaveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                    sureSaveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
                }
                break;
            case R.id.tv_title_right:
                //发送日志
                sendRequest();
                break;
        }
    }

    private void sendRequest() {
        // The checks run in order: all three sections non-blank after trim, then the copy range,
        // then the reviewer. The first one that fails shows its toast and nothing is sent.
        if (TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) || TextUtils.isEmpty(p_mingrijihua.getText().toString().trim()) || TextUtils.isEmpty(p_xindetihui.getText().toString().trim())) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (chaosongren == null) {
            Toast.makeText(this, "请选择抄送范围", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dianpingren == null) {
            Toast.makeText(this, "请选择点评人", Toast.LENGTH_SHORT).show();
            return;
        }
        SaveUserLogRequestEntity entity = new SaveUserLogRequestEntity();
        entity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
        // Uses the same labelled layout that onCreate parses, so a log passed back in as CONTENT
        // splits into its three sections again.
        entity.setDailyRecord("今日总结：" + p_jinrizongjie.getText().toString() + "\n明日计划：" + p_mingrijihua.getText().toString() + "\n心得体会：" + p_xindetihui.getText().toString());
        entity.setRange(chaosongren);
        entity.setCommentEmployee(dianpingren);
        entity.setPractise(practise);
        RequestAddUserDailyRecord requestSaveUserLog = new RequestAddUserDailyRecord(new MyHandler() {

            @Override
            public void dispatchMessage(Message msg) {
                // The waiting dialog is closed for every message before the code branches on
                // msg.what.
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        if (isDraft == 1) {
                            String tid = getIntent().getStringExtra("TID");
                            int listPosition = getIntent().getIntExtra("POSITION", 0);
                        }
                        // Only success finishes the activity; the failure codes show msg.obj's
                        // text in an error dialog and keep the input for another try.
                        finish();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
                // Codes not listed above reach only MyHandler's own handling.
                super.dispatchMessage(msg);
            }

        }, entity);
        // start() returns at once; the outcome arrives later through the handler above.
        requestSaveUserLog.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI:
                if (resultCode == RESULT_OK) {
                    // An empty "range" resets the pick to null, so sendRequest asks for a range
                    // again, although the label below is still updated.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                    } else {
                        chaosongren = data.getStringExtra("range");
                    }

                    // More than two comma-separated names are shortened. For "a,b,c,d" the label
                    // is "a,b等4个部门" when BUMEN is 2 and "a,b等4位同事" otherwise; two or fewer names
                    // are shown whole.
                    String[] split = data.getStringExtra("range_name").split("[,]");
                    if (split.length <= 2) {
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else {
                        if (data.getIntExtra("BUMEN", 0) == 2) {
                            ae_tv_name.setText(split[0] + "," + split[1] + "等" + split.length + "个部门");
                        } else {
                            ae_tv_name.setText(split[0] + "," + split[1] + "等" + split.length + "位同事");
                        }
                    }
                    // Kept so that the next picker launch receives it.
                    rangeID = data.getStringExtra("rangeID");
                    Log.i("XXX", "抄送人：" + chaosongren);
                }
                break;
            case CODE_XUANZEDIANPINGREN:
                if (resultCode == RESULT_OK) {
                    // Only a non-empty pick updates the reviewer label.
                    if ("".equals(data.getStringExtra("range"))) {
                        dianpingren = null;
                    } else {
                        dianpingren = data.getStringExtra("range");
                        tv_dianpingren.setText(data.getStringExtra("rangeName"));
                    }
                    Log.i("XXX", "点评人：" + dianpingren);
                }
                break;
        }
    }

    /**
     * 存草稿
     */
    public static void LogDraft() {
        // Same blank check as sendRequest. isNull lets the caller see whether a draft was actually
        // sent.
        if (TextUtils.isEmpty(p_jinrizongjie.getText().toString().trim()) || TextUtils.isEmpty(p_mingrijihua.getText().toString().trim()) || TextUtils.isEmpty(p_xindetihui.getText().toString().trim())) {
            Utils.showToast("请输入日志内容");
            isNull = 0;
        } else {
            isNull = 1;
            SaveUserLogRequestEntity entity = new SaveUserLogRequestEntity();
            entity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
            entity.setDailyRecord("今日总结：" + p_jinrizongjie.getText().toString() + "\n明日计划：" + p_mingrijihua.getText().toString() + "\n心得体会：" + p_xindetihui.getText().toString());
            // The range is the user's own tId plus "-1" and the reviewer is the user, so a draft
            // needs no picks.
            entity.setRange(DiningMasterApplication.userInfo.gettId() + "-1"); // 日志的接受范围，草稿箱写死
            entity.setCommentEmployee(DiningMasterApplication.userInfo.getEmployeeCount()); // 点评人，草稿箱写死
            entity.setPractise(1); // 是否为草稿，草稿箱
            RequestAddUserDailyRecord requestSaveUserLog = new RequestAddUserDailyRecord(new MyHandler() {

                @Override
                public void dispatchMessage(Message msg) {
                    // Only code 1 gets a toast; every other result just closes the dialog.
                    Utils.closeWaitingDialog();
                    switch (msg.what) {
                        case 1:
                            Utils.showToast("日志草稿箱保存成功");
                            break;
                    }
                    super.dispatchMessage(msg);
                }

            }, entity);
            requestSaveUserLog.start();
        }

    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key down events are consumed (return true); every other key goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Same back behaviour as the title bar's left arrow in onClick.
            if (isDraft == 1) {
                finish();

            } else {
                // 非草稿箱进入时，提示是否保存到草稿箱
                WorkFragment.DraftType = 2;
                SureSaveCaogaoxiangPopupwindow sureSaveCaogaoxiangPopupwindow = new SureSaveCaogaoxiangPopupwindow(this);
                sureSaveCaogaoxiangPopupwindow.showPopupWindow(findViewById(R.id.ll_p_rizhi));
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
