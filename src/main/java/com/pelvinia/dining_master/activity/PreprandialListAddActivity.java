/*
 * Shows a form for recording a pre-banquet check. On creation it fetches check kinds and their
 * items from the server, fills a list adapter with them and sizes the ListView to its content. The
 * user picks a copy-to range in RangeOfTransmissionActivity, and that result sets checkRange,
 * rangeID and the summary label. On submit, the rating of every item under every kind is turned
 * into KpiContentIDVo pairs and formatted by Utils.getBFCheckString, then sent with the check
 * person and the range. Success closes the screen and failures show an error dialog. Submitting
 * needs the list loaded first, since getItemsStar returns null until the adapter exists.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.adapter.PreprandialListAddAdapter;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.FindKindAndItemsresponseEntity;
import com.pelvinia.dining_master.model.KpiContentIDVo;
import com.pelvinia.dining_master.model.SavesaveUserBFCheckRequestEntity;
import com.pelvinia.dining_master.model.UserCheckItemVo;
import com.pelvinia.dining_master.model.UserCheckKindVo;
import com.pelvinia.dining_master.request.RequestFindKindAndItems;
import com.pelvinia.dining_master.request.RequestSaveUserBFCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 宴前检例添加
 *
 */
public class PreprandialListAddActivity extends Activity implements View.OnClickListener {

    /**
     * Request code used both to launch the range picker and to recognise its result in
     * onActivityResult.
     */
    private static final int CODE_CHAOSONGFANWEI = 1;// 抄送范围CODE值

    /** 取消提交 */
    private TextView preprandiallist_cancel;
    /** 提交 */
    private TextView preprandiallist_finish;
    /** 内容区 */
    private ListView lv_main;
    /** 抄送范围 */
    private LinearLayout preprandiallistadd_chaosongfanwei;
    /** 抄送范围名字 */
    private TextView ae_tv_name;

    private PreprandialListAddAdapter mAdapter = null;
    private List<UserCheckKindVo> list = new ArrayList<>();
    /**
     * Read from DiningMasterApplication.userInfo when the activity object is constructed, so
     * userInfo must already be set by then.
     */
    private String checkMan = DiningMasterApplication.userInfo.getEmployeeCount();// 检例人
    /**
     * Stays null until a range is picked, and submit refuses to send while it is null.
     */
    private String checkRange;// 抄送范围
    /**
     * Passed to the picker on each launch; it starts empty and is replaced by every RESULT_OK
     * answer.
     */
    private String rangeID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题栏，竖屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // first here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprandiallist);
        findViews();
        setOnClickListener();
        // Runs after findViews because the request callback fills lv_main.
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI:// 选择抄送范围回调
                if (resultCode == Activity.RESULT_OK) {
                    checkRange = data.getStringExtra("range");
                    rangeID = data.getStringExtra("rangeID");
                    // Names are split on commas to build a short label. For example, "A,B,C" gives
                    // 3 parts and shows "A,B等3位同事". Two or fewer names are shown unchanged.
                    String[] str = data.getStringExtra("range_name").split("[,]");
                    if (str.length <= 2) {
                        ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else {
                        // A BUMEN value of 2 labels the count as departments. Any other value,
                        // including the default 0 when the extra is absent, labels it as
                        // colleagues.
                        if (data.getIntExtra("BUMEN", 0) == 2) {
                            ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "个部门");
                        } else {
                            ae_tv_name.setText(str[0] + "," + str[1] + "等" + str.length + "位同事");
                        }

                    }
                    Log.i("抄送范围", checkRange);
                }
                break;

            default:
                break;
        }
    }

    private void findViews() {
        preprandiallist_cancel = (TextView) findViewById(R.id.preprandiallist_cancel);
        preprandiallist_finish = (TextView) findViewById(R.id.preprandiallist_finish);
        lv_main = (ListView) findViewById(R.id.lv_main);
        preprandiallistadd_chaosongfanwei = (LinearLayout) findViewById(R.id.preprandiallistadd_chaosongfanwei);
        ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
    }

    private void setOnClickListener() {
        preprandiallist_cancel.setOnClickListener(this);
        preprandiallist_finish.setOnClickListener(this);
        preprandiallistadd_chaosongfanwei.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preprandiallistadd_chaosongfanwei:
                startActivityForResult(new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID),
                        CODE_CHAOSONGFANWEI);
                break;
            case R.id.preprandiallist_cancel:
                finish();
                break;
            case R.id.preprandiallist_finish:
                submit();
                break;

            default:
                break;
        }
    }

    private void initData() {
        // The handler closes this waiting dialog first, whatever the outcome. A message code
        // outside the listed cases only closes the dialog.
        Utils.showWaitingDialog(this, "", "正在加载数据");
        new RequestFindKindAndItems(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        FindKindAndItemsresponseEntity ResponseEntity = (FindKindAndItemsresponseEntity) msg.obj;
                        List<UserCheckKindVo> sublist = ResponseEntity.getObject();
                        // The result is appended to the list, so loading twice would duplicate
                        // rows. Only onCreate starts this load.
                        list.addAll(sublist);
                        initListView();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
            }
        }, null).start();
    }

    private void initListView() {
        mAdapter = new PreprandialListAddAdapter(this);
        mAdapter.addAll(list);
        lv_main.setAdapter(mAdapter);
        Utils.setListViewHeightBasedOnChildren(lv_main);
    }

    private void submit() {
        SavesaveUserBFCheckRequestEntity requestEntity = new SavesaveUserBFCheckRequestEntity();
        requestEntity.setCheckMan(checkMan);
        // A null result means the adapter is not built yet, and submit then returns silently with
        // no message.
        String buf = getItemsStar();
        if (buf != null) {
            requestEntity.setItemsStar(buf);
        } else {

            return;
        }
        // The range is checked only after the items, so the "choose a range" toast appears only
        // once data has loaded.
        if (checkRange != null) {
            requestEntity.setCheckRange(checkRange);
        } else {
            Utils.showToast("请选择抄送范围");
            return;
        }

        Utils.showWaitingDialog(this, "", "");
        new RequestSaveUserBFCheck(new MyHandler() {
            @Override
            public void dispatchMessage(Message msg) {
                Utils.closeWaitingDialog();
                switch (msg.what) {
                    case ConnectionConfig.RETURN_SUCCESS:
                        Utils.showToast("提交成功");
                        finish();
                        break;
                    case ConnectionConfig.CONNECT_FAILURE:
                    case ConnectionConfig.CONNECT_TIME_OUT:
                    case ConnectionConfig.RETURN_FAILURE:
                        showErrorDialog(msg.obj.toString());
                        break;
                }
            }

            // Only delegates to the base handler and adds no behaviour of its own.
            @Override
            public void onLoginTimeOut() {
                super.onLoginTimeOut();
            }
        }, requestEntity).start();
    }

    /**
     * Builds a new cancelable dialog on every call. Its OK button just dismisses it.
     */
    public void showErrorDialog(String message) {
        AlertDialog mErrorDialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.notice)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mErrorDialog.setMessage(message);
        mErrorDialog.show();
    }

    // 评分项（formatstring）
    private String getItemsStar() {
        // Returns null while the server data is still loading.
        if (mAdapter == null) {
            return null;
        }
        List<KpiContentIDVo> src = new ArrayList<>();
        for (UserCheckKindVo uck : mAdapter.getData()) {
            for (UserCheckItemVo uci : uck.getItems()) {
                // Item id and rating are turned into strings by concatenation, in kind-then-item
                // order. For example, two kinds with 3 and 2 items produce 5 pairs.
                src.add(new KpiContentIDVo(uci.gettId()+"",uci.getRating()+""));
            }
        }
        return Utils.getBFCheckString(src);
    }
}
