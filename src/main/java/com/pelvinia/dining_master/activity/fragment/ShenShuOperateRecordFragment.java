/*
 * Shows an appeal handling form made of four text fields and a copy-to row. onCreateView inflates
 * the layout, binds the views and then attaches the click listener, so the listener step needs the
 * views already bound. Tapping the copy-to row opens RangeOfTransmissionActivity. onActivityResult
 * then stores the picked recipients in the static chaosongren, keeps the returned ids for the next
 * pick, and shows a shortened name list.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;
import com.pelvinia.dining_master.activity.ShenShuOperateLogActivity;

public class ShenShuOperateRecordFragment extends Fragment implements View.OnClickListener {
    /**
     * 处理记录
     */
    private View mView;

    /**
     * These are public static, so other classes can read the entered text without holding this
     * fragment. Each onCreateView rebinds them to the newest view.
     */
    public static EditText et_shenshuoperaterecord_reasondescribe;//申诉理由描述
    public static EditText et_shenshuoperaterecord_fact;//申诉属实
    public static EditText et_shenshuoperaterecord_way;//申诉方式
    public static EditText et_shenshuoperaterecord_relust;//申诉结果
    private LinearLayout tv_shenshuopreaterecord_range;//抄送范围部门

    private TextView ae_tv_name;//显示抄送人员姓名

    /**
     * Holds the "range" extra from the last successful pick, and goes back to null when an empty
     * "range" comes back.
     */
    public static String chaosongren = null;//抄送人
    // 中间传值
    public static final int CODE_CHAOSONGFANWEI = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shenshuchuli_record, container, false);
        initView();
        initData();
        setListener();
        return mView;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_shenshuopreaterecord_range.setOnClickListener(this);
    }

    /**
     * 数据处理
     */
    private void initData() {

    }

    /**
     * 控件初始化
     */
    private String rangeID = "";

    private void initView() {
        et_shenshuoperaterecord_reasondescribe = (EditText) mView.findViewById(R.id.et_shenshuoperaterecord_reasondescribe);//申诉理由描述
        et_shenshuoperaterecord_fact = (EditText) mView.findViewById(R.id.et_shenshuoperaterecord_fact);//申诉属实
        et_shenshuoperaterecord_way = (EditText) mView.findViewById(R.id.et_shenshuoperaterecord_way);//申诉方式
        et_shenshuoperaterecord_relust = (EditText) mView.findViewById(R.id.et_shenshuoperaterecord_relust);//申诉结果
        tv_shenshuopreaterecord_range = (LinearLayout) mView.findViewById(R.id.tv_shenshuopreaterecord_range);//抄送范围部门
        ae_tv_name = (TextView) mView.findViewById(R.id.ae_tv_name);//显示抄送人员姓名
    }

    /**
     * 各种点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_shenshuopreaterecord_range://抄送范围
                // The current rangeID goes along so the picker receives the earlier selection. It
                // is "" before any pick and after a clear.
                startActivityForResult(new Intent(getActivity(), RangeOfTransmissionActivity.class).putExtra("rangeID", rangeID), CODE_CHAOSONGFANWEI);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_CHAOSONGFANWEI://抄送范围
                // Any other result code leaves chaosongren, rangeID and the label as they were.
                if (resultCode == ShenShuOperateLogActivity.Result_Ok) {
                    // An empty "range" clears chaosongren, rangeID and the shown names.
                    if ("".equals(data.getStringExtra("range"))) {
                        chaosongren = null;
                        rangeID = "";
                        ae_tv_name.setText("");
                    } else {
                        chaosongren = data.getStringExtra("range");
                        rangeID = data.getStringExtra("rangeID");
                        // The names arrive as one comma-joined string, and the regex [,] splits it
                        // at each comma.
                        String[] aa = data.getStringExtra("range_name").split("[,]");

                        // Two names or fewer are shown unchanged. Longer lists keep the first two
                        // plus the total: "A,B,C,D" becomes "A,B等4位同事", or "A,B等4个部门" when the
                        // BUMEN extra is 2.
                        if (aa.length <= 2) {
                            ae_tv_name.setText(data.getStringExtra("range_name"));
                        } else if (data.getIntExtra("BUMEN", 0) == 2) {
                            ae_tv_name.setText(aa[0] + "," + aa[1] + "等" + aa.length + "个部门");
                        } else {
                            ae_tv_name.setText(aa[0] + "," + aa[1] + "等" + aa.length + "位同事");
                        }

                    }
                    Log.i("XXX", "抄送人：" + chaosongren);
                }
                break;
            default:
                break;
        }
    }

}
