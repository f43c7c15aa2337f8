/*
 * Runs the three-tab star-award form (self-assessment, supervisor review, superior approval) and
 * submits whichever tab is active. The TYPE extra picks the init method, which mounts one of three
 * panel views (AddStarsFV, AddStarsSV, AddStarsTV) into addstars_ll and, for types 2 and 3,
 * removes click listeners so the other tabs cannot be opened. The title-bar right button checks
 * the active panel's static fields, fills an AddStarsRecordRequestEntity and starts
 * RequestAddStarsRecord with a MyHandler that closes the wait dialog and either finishes or shows
 * an error. Picker screens return through onActivityResult, which writes approver and copy-range
 * choices into those same static panel fields that submit later reads.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.AddStarsRecordRequestEntity;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;
import com.pelvinia.dining_master.request.RequestAddStarsRecord;
import com.pelvinia.dining_master.view.AddStarsFV;
import com.pelvinia.dining_master.view.AddStarsSV;
import com.pelvinia.dining_master.view.AddStarsTV;

/**
 * 综合加星
 *
 */
public class AddStarsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the approver picker; onActivityResult stores the returned "range" extra in
     * AddStarsFV.dianpingren, and stores null when the result is not RESULT_OK.
     */
    public static final int CODE_XUANZEDIANPINGREN =1;
    public static int Result_Ok = RESULT_OK;
    private Button addstars_selfcomment, addstars_zhuguanpinggu, addstars_shangjishenhe;
    private LinearLayout addstars_ll;
    private Intent intent;
    private String[] strlist;
    /**
     * Static, so it points at the count view found by the most recent onCreate of this activity.
     */
    public static TextView addstars_num;
    private AddStarsFV viewfirst;
    private AddStarsSV viewsecond;
    private AddStarsTV viewthird;
    public static String dianpingren = null;
    private int type;//接收传递过来的TYPE值
    /**
     * Filled from the PROJECT extra in onCreate and overwritten by refresh; the supervisor submit
     * puts it into itemsStar as itemName.
     */
    public static String project;
    /**
     * Filled from the STARS extra (default 0); shown as the count on the supervisor tab and sent
     * as itemStar on supervisor submit.
     */
    public static int stars;
    public static String describle;
    /**
     * Set just before a submit: 1 for the self-assessment tab, 2 for the supervisor tab, 3 for
     * the approval tab.
     */
    public static int addstars;//提交时所在的页签，1自我评估，2主管评估，3上级审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_addstars);
        setTitle("综合加星", 4, 5, 0, 0);
        findViews();
        setListener();
        intent = getIntent();
        type = intent.getIntExtra("TYPE", 1);//1自我评估，2主管评估，3上级审核
        project = intent.getStringExtra("PROJECT");
        stars = intent.getIntExtra("STARS", 0);
        describle = intent.getStringExtra("DESCRIBLE");
        if (type == 1) {
            initData();
        } else if (type == 2) {
            initData2();
        } else if (type == 3) {
            initData3();
        }

    }

    /**
     * All three panels are created even though only the self-assessment view is mounted, because
     * onClick re-adds viewfirst when its tab is chosen again. The count shows
     * AddStarsFV.Model.barnum, but it is forced to "0" whenever AddStarsFV.listfirst is empty; for
     * example, barnum 3 with an empty list shows "0".
     */
    private void initData() {
        strlist = new String[]{"发现安全隐患",
                "个性化服务",
                "合理化建议",
                "创造小发明",
                "受顾客表扬",
                "拾金不昧",
                "帮助员工",
                "加班",
                "其他"};
        viewfirst = new AddStarsFV(this);
        viewsecond = new AddStarsSV(this);
        viewthird = new AddStarsTV(this);
        addstars_ll.addView(viewfirst.getView());
        addstars_selfcomment.setSelected(true);
        //设置加星数量
        addstars_num.setText(AddStarsFV.Model.barnum + "");
        if (AddStarsFV.listfirst.size() == 0) {
            addstars_num.setText("0");
        }
    }

    /**
     * Supervisor mode mounts the second panel and removes the self-assessment and approval
     * listeners, which locks the screen on this tab. The count comes from the STARS extra, but it
     * is still replaced by "0" when AddStarsFV.listfirst is empty.
     */
    private void initData2() {
        strlist = new String[]{"发现安全隐患",
                "个性化服务",
                "合理化建议",
                "创造小发明",
                "受顾客表扬",
                "拾金不昧",
                "帮助员工",
                "加班",
                "其他"};
        viewfirst = new AddStarsFV(this);
        viewsecond = new AddStarsSV(this);
        viewthird = new AddStarsTV(this);
        addstars_ll.addView(viewsecond.getView());
        addstars_selfcomment.setOnClickListener(null);
        addstars_zhuguanpinggu.setSelected(true);
        addstars_shangjishenhe.setOnClickListener(null);
        //设置加星数量
        addstars_num.setText(stars + "");
        if (AddStarsFV.listfirst.size() == 0) {
            addstars_num.setText("0");
        }
    }

    /**
     * Approval mode mounts the third panel and removes the listeners on the other two tabs.
     * Nothing here writes a number into the count, so it keeps the layout's text unless
     * AddStarsFV.listfirst is empty, in which case it shows "0".
     */
    private void initData3() {
        strlist = new String[]{"发现安全隐患",
                "个性化服务",
                "合理化建议",
                "创造小发明",
                "受顾客表扬",
                "拾金不昧",
                "帮助员工",
                "加班",
                "其他"};
        viewfirst = new AddStarsFV(this);
        viewsecond = new AddStarsSV(this);
        viewthird = new AddStarsTV(this);
        addstars_ll.addView(viewthird.getView());
        addstars_selfcomment.setOnClickListener(null);
        addstars_zhuguanpinggu.setOnClickListener(null);
        addstars_shangjishenhe.setSelected(true);
        if (AddStarsFV.listfirst.size() == 0) {
            addstars_num.setText("0");
        }

    }

    private void findViews() {
        addstars_ll = (LinearLayout) findViewById(R.id.addstars_ll);
        addstars_selfcomment = (Button) findViewById(R.id.addstars_selfcomment);
        addstars_zhuguanpinggu = (Button) findViewById(R.id.addstars_zhuguanpinggu);
        addstars_shangjishenhe = (Button) findViewById(R.id.addstars_shangjishenhe);
        addstars_num = (TextView) findViewById(R.id.addstars_num);
    }

    /**
     * The left and right title views come from BaseActivity; onClick tells them apart by the ids
     * tv_title_left and tv_title_right.
     */
    private void setListener() {
        //监听事件
        getTv_left().setOnClickListener(this);
        getTv_right().setOnClickListener(this);
        addstars_selfcomment.setOnClickListener(this);
        addstars_zhuguanpinggu.setOnClickListener(this);
        addstars_shangjishenhe.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addstars_selfcomment:
                //如果当前没选则
                if (!addstars_selfcomment.isSelected()) {
                    addstars_selfcomment.setSelected(true);
                    addstars_zhuguanpinggu.setSelected(false);
                    addstars_shangjishenhe.setSelected(false);
                    addstars_ll.removeAllViews();
                    addstars_ll.addView(viewfirst.getView());
                    //设置加星数量
                    addstars_num.setText(AddStarsFV.Model.barnum + "");
                    if (AddStarsFV.listfirst.size() == 0) {
                        addstars_num.setText("0");
                    }

                }

                break;
            case R.id.addstars_zhuguanpinggu:
                if (addstars_zhuguanpinggu.isSelected()) {

                }
                break;
            case R.id.addstars_shangjishenhe:
                if (addstars_shangjishenhe.isSelected()) {

                }
                break;
            case R.id.tv_title_left:
                finish();
                break;
            // Which submit branch runs depends on which tab button is selected. The last else
            // covers every case where neither the self nor the supervisor button is selected,
            // which includes the approval tab.
            case R.id.tv_title_right:
                if (addstars_selfcomment.isSelected()) {
                    //提交自我评估
                    addstars=1;
                    // Model.project and Model.content must be set and non-blank after trimming.
                    if(AddStarsFV.Model.project==null||AddStarsFV.Model.content==null||TextUtils.isEmpty(AddStarsFV.Model.project.trim())||TextUtils.isEmpty(AddStarsFV.Model.content.trim())){
                        Utils.showToast("内容不能完全为空");
                        return;
                    }
                    // Checks for an approver, which is set by the request-code-1 picker. A
                    // cancelled pick resets it to null, so an empty string and null both count as
                    // missing.
                    if (AddStarsFV.dianpingren == null || "".equals(AddStarsFV.dianpingren)) {
                        Utils.showToast("请选择审批人");
                        return;
                    }
                    AddStarsRecordRequestEntity re = new AddStarsRecordRequestEntity();
                    re.setAddStarMan(DiningMasterApplication.userInfo.getEmployeeCount());
                    // Builds a one-element array in single-quoted, JSON-like text. quote escapes
                    // the user-typed project and content so that an apostrophe does not end the
                    // string early; for example, the project name It's is sent as It\'s.
                    re.setItemsStar("[{'itemName':'" + quote(AddStarsFV.Model.project) + "','itemStar':'" + AddStarsFV.Model.barnum + "','starClass':'" + quote(AddStarsFV.Model.content) + "'}]");
                    re.setAddApproveMan(AddStarsFV.dianpingren);
                    // For every message the handler closes the waiting dialog before it switches
                    // on msg.what. On success it shows the server message with a prefix and
                    // finishes. On failure, timeout or connect failure it shows msg.obj as an
                    // error dialog and the screen stays open. super.dispatchMessage still runs in
                    // every case.
                    new RequestAddStarsRecord(new MyHandler() {
                        @Override
                        public void dispatchMessage(Message msg) {
                            Utils.closeWaitingDialog();
                            switch (msg.what) {
                                case ConnectionConfig.RETURN_SUCCESS:
                                    AddStarsRecordResponseEntity res = (AddStarsRecordResponseEntity) msg.obj;
                                    Utils.showToast("自我评估" + res.getMessage());
                                    finish();
                                    break;
                                case ConnectionConfig.RETURN_FAILURE:
                                case ConnectionConfig.CONNECT_TIME_OUT:
                                case ConnectionConfig.CONNECT_FAILURE:
                                    showErrorDialog(msg.obj.toString());
                                    break;
                                default:
                                    break;
                            }
                            super.dispatchMessage(msg);
                        }
                    }, re).start();
                } else if (addstars_zhuguanpinggu.isSelected()) {
                    //主管点评操作
                    addstars=2;
                    AddStarsRecordRequestEntity re = new AddStarsRecordRequestEntity();
                    // A selected ivbtn means the approve path, which needs a comment and a next
                    // approver. Otherwise the reject path runs, which needs a reason and a copy
                    // range. Each missing value shows a toast and returns before any request is
                    // built.
                    if (AddStarsSV.addstars_secondview_ivbtn.isSelected()) {
                        if(TextUtils.isEmpty(AddStarsSV.addstars_secondview_etcomment.getText().toString().trim())){
                            Utils.showToast("评估意见不能为空");
                            return;
                        }
                        if (AddStarsSV.dianpingren == null || "".equals(AddStarsSV.dianpingren)) {
                            Utils.showToast("请选择审批人");
                            return;
                        }
                        re.setAddAdvise(AddStarsSV.addstars_secondview_etcomment.getText().toString());
                        re.setNextApprove(AddStarsSV.dianpingren);
                        // Uses the static project and stars values (from the intent or from
                        // refresh) without passing them through quote.
                        re.setItemsStar("[{'itemName':'" + project + "','itemStar':'" + stars + "'}]");

                    } else {
                        if(TextUtils.isEmpty(AddStarsSV.addstars_secondview_backreasonet.getText().toString().trim())){
                            Utils.showToast("驳回原因不能为空");
                            return;
                        }
                        // A null check is enough here because the request-code-2 handler turns an
                        // empty "range" into null.
                        if (AddStarsSV.chaosongren == null) {
                            Utils.showToast("请选择抄送范围");
                            return;
                        }
                        re.setAddResfuse(AddStarsSV.addstars_secondview_backreasonet.getText().toString());
                        re.setAddRange(AddStarsSV.chaosongren);
                    }
                    // TID is attached only in supervisor mode; when the extra is absent,
                    // getIntExtra sends 0.
                    if (type == 2) {
                        int addstarID = getIntent().getIntExtra("TID", 0);
                        re.setAddStarID(addstarID);
                    }

                    new RequestAddStarsRecord(new MyHandler() {
                        @Override
                        public void dispatchMessage(Message msg) {
                            Utils.closeWaitingDialog();
                            switch (msg.what) {
                                case ConnectionConfig.RETURN_SUCCESS:
                                    AddStarsRecordResponseEntity res = (AddStarsRecordResponseEntity) msg.obj;
                                    // ivbtn is read again when the response arrives, so the toast
                                    // follows the button's state at that moment and not at the
                                    // time of submit.
                                    if (AddStarsSV.addstars_secondview_ivbtn.isSelected()) {
                                        Utils.showToast("主管点评同意" + res.getMessage());
                                    } else {
                                        Utils.showToast("主管点评反驳" + res.getMessage());
                                    }
                                    finish();
                                    break;
                                case ConnectionConfig.RETURN_FAILURE:
                                case ConnectionConfig.CONNECT_TIME_OUT:
                                case ConnectionConfig.CONNECT_FAILURE:
                                    showErrorDialog(msg.obj.toString());
                                    break;
                                default:
                                    break;
                            }
                            super.dispatchMessage(msg);
                        }
                    }, re).start();
                } else {
                    addstars=3;
                    // In the approval branch the copy range is required on both the agree and the
                    // reject path, so it is checked first. This check also catches the empty
                    // string that request code 4 stores without filtering.
                    if (AddStarsTV.chaosongren == null || "".equals(AddStarsTV.chaosongren)) {
                        Utils.showToast("请选择抄送范围");
                        return;
                    }
                    AddStarsRecordRequestEntity re = new AddStarsRecordRequestEntity();
                    if (AddStarsTV.addstars_third_ivbtn.isSelected()) {
                        if(TextUtils.isEmpty(AddStarsTV.addstars_third_etcomment.getText().toString().trim())){
                            Utils.showToast("审核意见不能为空");
                            return;
                        }
                        // On agree, the current user's employee count is sent as StarApprove
                        // together with the comment.
                        re.setStarApprove(DiningMasterApplication.userInfo.getEmployeeCount());
                        re.setStarApproveContent(AddStarsTV.addstars_third_etcomment.getText().toString());
                    } else {
                        if(TextUtils.isEmpty(AddStarsTV.addstars_third_backreasonet.getText().toString().trim())){
                            Utils.showToast("反驳原因不能为空");
                            return;
                        }
                        re.setAddResfus(AddStarsTV.addstars_third_backreasonet.getText().toString());
                    }
                    // Unlike the supervisor branch, the approval branch always sends TID, which is
                    // 0 when the extra is missing.
                    re.setAddStarID(getIntent().getIntExtra("TID", 0));
                    re.setAddRange(AddStarsTV.chaosongren);

                    new RequestAddStarsRecord(new MyHandler() {
                        @Override
                        public void dispatchMessage(Message msg) {
                            Utils.closeWaitingDialog();
                            switch (msg.what) {
                                case ConnectionConfig.RETURN_SUCCESS:
                                    AddStarsRecordResponseEntity res = (AddStarsRecordResponseEntity) msg.obj;
                                    if (AddStarsTV.addstars_third_ivbtn.isSelected()) {
                                        Utils.showToast("上级审核同意" + res.getMessage());
                                    } else {
                                        Utils.showToast("上级审核反驳" + res.getMessage());
                                    }
                                    finish();
                                    break;
                                case ConnectionConfig.RETURN_FAILURE:
                                case ConnectionConfig.CONNECT_TIME_OUT:
                                case ConnectionConfig.CONNECT_FAILURE:
                                    showErrorDialog(msg.obj.toString());
                                    break;
                                default:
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            //审批人选择返回
            case CODE_XUANZEDIANPINGREN:
                Log.i("XXX","Fragment2:"+(data == null ? null : data.getStringExtra("range")));
                if (resultCode == RESULT_OK) {
                    AddStarsFV.dianpingren = data.getStringExtra("range"); //审批人名单
                    Log.i("XXX","Fragment3:"+data.getStringExtra("range"));
                }else {
                    AddStarsFV.dianpingren=null;
                }
                break;
            //抄送范围选择返回
            case 2:
                Log.i("XXX","Fragment2:"+(data == null ? null : data.getStringExtra("range")));
                if (resultCode == RESULT_OK) {
                    // An empty range clears chaosongren, but rangeID and the label keep their
                    // earlier values.
                    if ("".equals(data.getStringExtra("range"))) {
                        AddStarsSV.chaosongren = null;
                    } else {
                        AddStarsSV.chaosongren = data.getStringExtra("range");            //抄送范围名单
                        AddStarsSV.rangeID = data.getStringExtra("rangeID");
                        // The label shows range_name as given when it has two names or fewer. With
                        // more names it shows the first two plus a total, counted as departments
                        // when BUMEN is 2 and as colleagues otherwise; for example, "A,B,C,D" with
                        // BUMEN 2 becomes A,B等4个部门.
                        String range_name[] = data.getStringExtra("range_name").split("[,]");//抄送范围
                        if (range_name.length <= 2) {
                            AddStarsSV.ae_tv_name.setText(data.getStringExtra("range_name"));
                        } else {
                            if (data.getIntExtra("BUMEN", 0) == 2) {
                                AddStarsSV.ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "个部门");
                            } else {
                                AddStarsSV.ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "位同事");
                            }
                        }
                    }
                    Log.i("XXX","Fragment3:"+data.getStringExtra("range"));
                }
                break;
            //审批人选择返回
            case 3:
                Log.i("XXX","Fragment2:"+(data == null ? null : data.getStringExtra("range")));
                if (resultCode == RESULT_OK) {
                    if ("".equals(data.getStringExtra("range"))) {
                        AddStarsSV.dianpingren = null;
                    } else {
                        AddStarsSV.dianpingren = data.getStringExtra("range"); //审批人名单
                    }
                    Log.i("XXX","Fragment3:"+data.getStringExtra("range"));
                }
                break;
            //抄送范围选择返回
            case 4:
                Log.i("XXX","Fragment2:"+(data == null ? null : data.getStringExtra("range")));
                if (resultCode == RESULT_OK) {
                    // There is no empty check here, so "" is stored as the copy range; the
                    // approval submit then rejects it as missing.
                    AddStarsTV.chaosongren = data.getStringExtra("range");            //抄送范围名单
                    AddStarsTV.rangeID = data.getStringExtra("rangeID");
                    String range_name[] = data.getStringExtra("range_name").split("[,]");//抄送范围
                    if (range_name.length <= 2) {
                        AddStarsTV.ae_tv_name.setText(data.getStringExtra("range_name"));
                    } else {
                        if (data.getIntExtra("BUMEN", 0) == 2) {
                            AddStarsTV.ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "个部门");
                        } else {
                            AddStarsTV.ae_tv_name.setText(range_name[0] + "," + range_name[1] + "等" + range_name.length + "位同事");
                        }
                    }
                    Log.i("XXX","Fragment3:"+data.getStringExtra("range"));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Backslashes are escaped first, so the backslashes added later before quotes are not doubled
     * again; for example, a'b\c becomes a\'b\\c. A null input returns null, which string
     * concatenation writes out as "null".
     */
    private static String quote(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    public void refresh(int i) {
        if (viewfirst instanceof AddStarsFV) {
            viewfirst = (AddStarsFV) viewfirst;
        }
        // 弹窗选中的项目（行在重绘时从project取值）
        project = AddStarsFV.Model.project = AddStarsFV.ViewHolder.addstars_project.getText().toString();
    }
}
