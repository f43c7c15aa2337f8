/*
 * Shows a read-only disciplinary record passed as the serializable "DATA" extra (a UserPunishVo).
 * onCreate sets the title, binds the views, reads the extra and fills the views, in that order,
 * because updateView needs both the views and the data.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.model.RangeEmployeeVo;
import com.pelvinia.dining_master.model.UserPunishVo;

public class PunishDetailActivity extends BaseActivity {
    private TextView punishadd_name = null;
    private TextView punishadd_department = null;
    private TextView punishadd_job = null;
    private TextView punishadd_reason = null;
    private TextView punishadd_yijian = null;
    private TextView punishadd_chaosongfanwei = null;

    private UserPunishVo data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_punishdetail);
        initTitle();
        findView();
        getExtra();
        updateView();
    }

    private void initTitle() {
        setTitle("处罚单详情", -1, -1, 2, -1);
    }

    /**
     * 绑定页面元素
     */
    private void findView() {
        punishadd_name = ((TextView) findViewById(R.id.punishadd_name));
        punishadd_department = ((TextView) findViewById(R.id.punishadd_department));
        punishadd_job = ((TextView) findViewById(R.id.punishadd_job));
        punishadd_reason = ((TextView) findViewById(R.id.punishadd_reason));
        punishadd_yijian = ((TextView) findViewById(R.id.punishadd_yijian));
        punishadd_chaosongfanwei = ((TextView) findViewById(R.id.punishadd_chaosongfanwei));
    }

    /**
     * 获得传递过来的数据
     */
    private void getExtra(){
        // The result is null when the extra is missing, and updateView then leaves every view with
        // its layout text.
        data = (UserPunishVo) getIntent().getSerializableExtra("DATA");
    }

    /**
     * 更新页面显示信息
     */
    private void updateView(){
        // Each setter has its own try, so an exception from one getter or view does not stop the
        // others; caught exceptions are ignored.
        if (data!=null){
            try {
                punishadd_name.setText(data.getPunishMan());
            }catch (Exception e){

            }
            try {
                punishadd_department.setText(data.getPunishDeparment());
            }catch (Exception e){

            }
            try {
                punishadd_job.setText(data.getPunishPosition());
            }catch (Exception e){

            }
            try {
                punishadd_reason.setText("违纪事件:"+data.getPunishthing());
            }catch (Exception e){

            }
            try {
                punishadd_yijian.setText("处理意见:"+data.getPunishAdvise());
            }catch (Exception e){

            }
            try {
                String temp = "";
                // Names are joined with three trailing spaces each, e.g. "A   B   ". A null list
                // throws in the loop, and the catch leaves the copy-range view unchanged.
                for (RangeEmployeeVo vo:data.getRangVos()){
                    temp+=vo.getObjectName()+"   ";
                }
                punishadd_chaosongfanwei.setText("抄送范围:\n"+temp);
            }catch (Exception e){

            }
        }
    }
}
