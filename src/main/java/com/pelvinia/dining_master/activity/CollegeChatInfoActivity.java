/*
 * Shows the chat info screen: it sets the layout and title, and initView looks up the avatar,
 * name, ll_zhidingduihua row and clear-record views. initData has no body and no listeners are
 * attached here, so these views show only what the layout itself holds.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

public class CollegeChatInfoActivity extends BaseActivity {
    private ImageView iv_avatar;
    private TextView tv_name;
    private LinearLayout ll_zhidingduihua;
    private TextView tv_clear_chat_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_collegechatinfo);
        setTitle("对话信息", 0, 0, 2, 0);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        tv_clear_chat_record= (TextView) findViewById(R.id.tv_clear_chat_record);
        ll_zhidingduihua= (LinearLayout) findViewById(R.id.ll_zhidingduihua);
        iv_avatar= (ImageView) findViewById(R.id.iv_avatar);
        tv_name= (TextView) findViewById(R.id.tv_name);
    }
}
