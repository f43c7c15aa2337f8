/*
 * Collects a disciplinary record (name, department, position, incident, proposed action) plus a
 * copy-to range chosen in RangeOfTransmissionActivity, and submits it through
 * RequestsaveUserPunish with the current employee as creator. onClick routes cancel, finish and
 * range taps. submit calls checkInput, which copies the trimmed field text into member fields that
 * submit then puts into the entity. punishRange is set only in onActivityResult, so a submit
 * before any range pick stops at the range check.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserPunishRequestEntity;
import com.pelvinia.dining_master.request.RequestsaveUserPunish;

/**
 * A plain Activity, so onCreate removes the title bar and fixes the orientation itself.
 */
public class PunishAddActivity extends Activity implements View.OnClickListener {

    private TextView punishadd_cancel;
    private TextView punishadd_finish;
    private EditText punishadd_name;
    private EditText punishadd_department;
    private EditText punishadd_job;
    private EditText punishadd_reason;
    private EditText punishadd_yijian;
    private LinearLayout punishadd_chaosongfanwei;
    private TextView ae_tv_name;
    private static final String TAG = "PunishAddActivity";
    private static final  int CODE_CHAOSONGFANWEI=1; // 抄送范围
    /**
     * Returned by the range picker and passed back to it on the next launch; it is "" before the
     * first pick.
     */
    private String rangeID ="";
    /**
     * These fields are filled by checkInput from the inputs and read by submit, so they always
     * match the last validation.
     */
    private String punishMan;
    private String punishDeparment;
    private String punishPosition;
    private String punishthing;
    private String punishAdvise;
    /**
     * Stays null until a picker result arrives; checkInput rejects both null and "".
     */
    private String punishRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window feature and orientation are set before super.onCreate and setContentView,
        // because requestWindowFeature has to run before any content is added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punishadd);
        findviews();
        setOnClickListener();
    }

    /**
     * 绑定页面元素
     */
    private void findviews() {
        punishadd_cancel = ((TextView) findViewById(R.id.punishadd_cancel));
        punishadd_finish = ((TextView) findViewById(R.id.punishadd_finish));
        punishadd_name = ((EditText) findViewById(R.id.punishadd_name));
        punishadd_department = ((EditText) findViewById(R.id.punishadd_department));
        punishadd_job = ((EditText) findViewById(R.id.punishadd_job));
        punishadd_reason = ((EditText) findViewById(R.id.punishadd_reason));
        punishadd_yijian = ((EditText) findViewById(R.id.punishadd_yijian));
        punishadd_chaosongfanwei = ((LinearLayout) findViewById(R.id.punishadd_chaosongfanwei));
        ae_tv_name = ((TextView) findViewById(R.id.ae_tv_name));
    }

    /**
     * 设置点击事件监听
     */
    private void setOnClickListener() {
        punishadd_chaosongfanwei.setOnClickListener(this);
        punishadd_cancel.setOnClickListener(this);
        punishadd_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.punishadd_cancel:
                finish();
                break;
            case R.id.punishadd_finish:
                submit();
                break;
            case R.id.punishadd_chaosongfanwei:
                // 启动抄送范围选择界面
                startActivityForResult(new Intent(this,RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID),CODE_CHAOSONGFANWEI);
                break;
        }
    }

    /**
     * 提交
     */
    private void submit(){
        // checkInput both validates and fills the fields used below, so it must run before the
        // entity is built.
        if (!checkInput()){
            return ;
        }
        SaveUserPunishRequestEntity entity = new SaveUserPunishRequestEntity();
        entity.setPunishMan(punishMan);
        entity.setPunishDeparment(punishDeparment);
        entity.setPunishAdvise(punishAdvise);
        entity.setPunishPosition(punishPosition);
        entity.setPunishthing(punishthing);
        entity.setPunishRange(punishRange);
        // The creator is the logged-in user from DiningMasterApplication.userInfo, not one of the
        // form fields.
        entity.setCreateEmployee(DiningMasterApplication.userInfo.getEmployeeCount()); // 当前员工信息

        RequestsaveUserPunish requestsaveUserPunish = new RequestsaveUserPunish(new MyHandler(){
            @Override
            public void dispatchMessage(Message msg) {
                // The waiting dialog is closed for every message before the code branches on it.
                Utils.closeWaitingDialog();
                switch (msg.what){
                    case ConnectionConfig.RETURN_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.CONNECT_FAILURE:
                        // String.valueOf prints "null" for a null msg.obj instead of throwing.
                        Utils.showToast(String.valueOf(msg.obj));
                        break;
                    case ConnectionConfig.RETURN_SUCCESS:
                        Utils.showToast("提交成功");
                        // Only success closes the form; on failure the input stays for another
                        // try.
                        finish();
                        break;
                }
                super.dispatchMessage(msg);
            }

            // Overridden, but it only delegates to MyHandler.
            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        },entity);
        requestsaveUserPunish.start();
    }

    /**
     * 检查输入项是否正确
     */
    private boolean checkInput(){
        punishMan = punishadd_name.getText().toString().trim();
        punishDeparment = punishadd_department.getText().toString().trim();
        punishPosition = punishadd_job.getText().toString().trim();
        punishthing = punishadd_reason.getText().toString().trim();
        punishAdvise = punishadd_yijian.getText().toString().trim();
        // The checks stop at the first empty item, in the order department, name, position,
        // incident, action, range, and show its toast.
        if (TextUtils.isEmpty(punishDeparment)){
            Utils.showToast("请输入部门");
            return false;
        }
        if (TextUtils.isEmpty(punishMan)){
            Utils.showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(punishPosition)){
            Utils.showToast("请输入职位");
            return false;
        }
        if (TextUtils.isEmpty(punishthing)){
            Utils.showToast("请输入违纪事件");
            return false;
        }
        if (TextUtils.isEmpty(punishAdvise)){
            Utils.showToast("请输入处理意见");
            return false;
        }
        // TextUtils.isEmpty is true for both null and "", which covers the case where no range has
        // been picked yet.
        if (TextUtils.isEmpty(punishRange)){
            Utils.showToast("请输入选择抄送范围");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case CODE_CHAOSONGFANWEI:
                if (resultCode ==RESULT_OK) {
                    // An empty "range" from the picker is stored as-is, and checkInput then
                    // rejects it.
                    punishRange=data.getStringExtra("range");
                    rangeID = data.getStringExtra("rangeID");
                    // More than two names are shortened: "a,b,c,d" becomes "a,b等4个部门" when BUMEN
                    // is 2 and "a,b等4位同事" otherwise.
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
                    Log.i("XXX", "抄送人：" + punishRange);
                }
                break;
        }
    }
}
