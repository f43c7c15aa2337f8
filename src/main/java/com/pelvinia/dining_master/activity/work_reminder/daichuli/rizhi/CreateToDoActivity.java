/*
 * Builds a new to-do form. The activity itself listens for clicks on both the range row and the
 * importance box. Tapping the row opens ChooseRangeActivity, and tapping the box flips its
 * selected state.
 */
package com.pelvinia.dining_master.activity.work_reminder.daichuli.rizhi;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

public class CreateToDoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_select;
    private TextView tv_name;
    private EditText et_content;
    private CheckBox cb_important;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_create_to_do);
        initTitle();
        findView();
        initListener();
    }

    private void initTitle(){
        setTitle("新建待办", 4, 8, 0, 0);
        getTv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findView(){
        rl_select = (RelativeLayout)findViewById(R.id.rl_select);
        tv_name = (TextView)findViewById(R.id.tv_name);
        et_content = (EditText)findViewById(R.id.et_content);
        cb_important = (CheckBox)findViewById(R.id.cb_important);
    }

    private void initListener(){
        // Both views share the onClick below, which tells them apart by view ID.
        rl_select.setOnClickListener(this);
        cb_important.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select:
                // Opens the range picker screen.
                openActivity(ChooseRangeActivity.class);
                break;
            case R.id.cb_important:
                // Flips the view's selected state, which is a View property kept apart from the
                // CheckBox checked state that a tap changes.
                cb_important.setSelected(!cb_important.isSelected());
                break;
        }
    }
}
