/*
 * Screen that collects an approval text, a copy-to range and one chosen person, then posts them as
 * a SaveUserApproveRecordRequestEntity. onCreate wires the views; onClick opens two picker
 * activities for results, and onActivityResult stores what they return in chaosongren and
 * dianpingren. The title-right click checks the text, chaosongren and dianpingren in that order.
 * When all three are set it starts RequestSaveUserApproveRecord, whose MyHandler closes the
 * waiting dialog and then either shows an error or toasts the server message and finishes.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserApproveRecordRequestEntity;
import com.pelvinia.dining_master.model.SaveUserApproveRecordResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserApproveRecord;

public class SendShenPiActivity extends BaseActivity implements View.OnClickListener {
    private EditText aso_edt_order_content;
    private LinearLayout aso_order_time_ll;
    private TextView aso_order_timeshow_tv;
    private TextView aso_tv_operator,ae_tv_name;
    //前台显示的抄送人
    private LinearLayout aso_tv_rangeofsending;
    //后台请求所用的抄送人
    private String chaosongren = null;
    /**
     * Filled from the person picker's "range" extra; both null and empty fail the send check.
     */
    private String dianpingren = null;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int CODE_CHAOSONGFANWEI = 1, CODE_XUANZEDIANPINGREN = 2;
    /**
     * Starts empty and is replaced by the "rangeID" extra after each OK result, then sent back to
     * the range picker on its next launch.
     */
    private String rangeID = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_send_order);
        setTitle("发审批", 4, 5, 0, 0);
        findView();
        initData();
        setListener();
    }

    private void setListener() {
        getTv_right().setOnClickListener(this);
        getTv_left().setOnClickListener(this);
        aso_tv_operator.setOnClickListener(this);
        aso_tv_rangeofsending.setOnClickListener(this);
    }

    private void findView() {
        aso_tv_rangeofsending = (LinearLayout) findViewById(R.id.aso_tv_rangeofsending);
        aso_edt_order_content = (EditText) findViewById(R.id.aso_edt_order_content);
        aso_tv_operator = (TextView) findViewById(R.id.aso_tv_operator);
        aso_order_time_ll = (LinearLayout) findViewById(R.id.aso_order_time_ll);
        // The time row is hidden; the request built in onClick carries no time.
        aso_order_time_ll.setVisibility(View.GONE);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
    }

    private void initData(){
        aso_tv_operator.setText("选择审批人");
        aso_edt_order_content.setHint("请输入审批内容");
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.aso_tv_rangeofsending:
                startActivityForResult(new Intent(SendShenPiActivity.this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            case R.id.aso_tv_operator :
                // The person picker gets "range" 3 here, while SendWeekPlanActivity passes 1 to
                // the same picker.
                startActivityForResult(new Intent(this,RangeOfPersonActivity.class).putExtra("range",3),CODE_XUANZEDIANPINGREN);
                break;
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right :
                // The checks stop at the first failure, so only one toast shows; trimming is used
                // only for the check, and the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(aso_edt_order_content.getText().toString().trim())){
                    Toast.makeText(SendShenPiActivity.this,"审批内容不能为空",Toast.LENGTH_SHORT).show();
                }
                else if (chaosongren == null){
                    Toast.makeText(SendShenPiActivity.this,"请选择抄送范围",Toast.LENGTH_SHORT).show();
                }else if (dianpingren == null || "".equals(dianpingren)){
                    Toast.makeText(SendShenPiActivity.this,"请选择点评人",Toast.LENGTH_SHORT).show();
                }else {
                    SaveUserApproveRecordRequestEntity re = new SaveUserApproveRecordRequestEntity();
                    re.setContent(aso_edt_order_content.getText().toString());
                    re.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
                    re.setSendRange(chaosongren);
                    re.setExecutor(dianpingren);

                    // The waiting dialog is closed for every message code; codes not listed fall
                    // through, and super.dispatchMessage still runs afterwards.
                    new RequestSaveUserApproveRecord(new MyHandler() {
                        @Override public void dispatchMessage(Message msg) {
                            Utils.closeWaitingDialog();
                            switch (msg.what) {
                                // request failed
                                case ConnectionConfig.RETURN_FAILURE:
                                case ConnectionConfig.CONNECT_TIME_OUT:
                                case ConnectionConfig.CONNECT_FAILURE:
                                    // Relies on msg.obj being non-null for the failure codes,
                                    // because its toString becomes the dialog text.
                                    showErrorDialog(msg.obj.toString());
                                    break;
                                case ConnectionConfig.RETURN_SUCCESS:
                                    SaveUserApproveRecordResponseEntity responseEntity = (SaveUserApproveRecordResponseEntity) msg.obj;
                                    Utils.showToast(responseEntity.getMessage());
                                    // The screen closes only on success; on failure the user stays
                                    // with the entered data.
                                    finish();
                                    break;
                            }
                            super.dispatchMessage(msg);
                        }
                    }, re).start();
                }
                break;
            default:
                break;
        }
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty "range" is turned into null so that onClick treats it like no
                    // selection.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                    } else {
                        chaosongren = data.getStringExtra("range");
                    }
                    // The label splits names on commas: two or fewer are shown as returned;
                    // otherwise the first two plus the total are shown. For example, "A,B,C,D"
                    // gives "A,B等4位同事", or "个部门" when the "BUMEN" extra is 2.
                    String str[] = data.getStringExtra("range_name").split("[,]");
                    if (str.length <= 2) {
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else if (data.getIntExtra("BUMEN", 0) == 2) {
                        ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "个部门");
                    } else {
                        ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "位同事");
                    }
                    // Kept so the next range-picker launch receives the current selection id.
                    rangeID = data.getStringExtra("rangeID");
                    Log.i("XXX","抄送人：" + chaosongren);
                }
                break;
            case CODE_XUANZEDIANPINGREN:
                if (resultCode == Activity.RESULT_OK){
                    dianpingren = data.getStringExtra("range");
                    Log.i("XXX","点评人：" + dianpingren);
                }
                break;
            default:
                break;
        }
    }

}
