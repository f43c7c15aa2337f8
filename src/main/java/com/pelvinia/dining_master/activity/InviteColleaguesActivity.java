/*
 * A screen with five tappable rows, where each row's click is routed through one onClick switch on
 * the view id. Two rows hand off to outside apps through implicit intents: a web page view and an
 * SMS compose screen with no recipient. The other three open the pending-audit, agreed and
 * rejected list screens through openActivity. The views are looked up in initView before
 * setListener attaches this activity as their listener, so that order in onCreate matters.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;

public class InviteColleaguesActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_weixin;
    private LinearLayout ll_duanxin;
    private LinearLayout ll_daishenhe;
    private LinearLayout ll_yitongyi;
    private LinearLayout ll_yijujue;
    private TextView dsh_tv_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_invite_colleagues);
        setTitle("邀请同事", 0, 0, 2, 0);
        // initView has to run before setListener, because setListener dereferences the row fields
        // that initView fills.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        ll_weixin.setOnClickListener(this);
        ll_duanxin.setOnClickListener(this);
        ll_yitongyi.setOnClickListener(this);
        ll_daishenhe.setOnClickListener(this);
        ll_yijujue.setOnClickListener(this);
    }

    private void initData() {


    }


    private void initView() {
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_duanxin = (LinearLayout) findViewById(R.id.ll_duanxin);
        ll_daishenhe = (LinearLayout) findViewById(R.id.ll_daishenhe);
        ll_yitongyi = (LinearLayout) findViewById(R.id.ll_yitongyi);
        ll_yijujue = (LinearLayout) findViewById(R.id.ll_yijujue);
        dsh_tv_count = (TextView) findViewById(R.id.dsh_tv_count);

    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the ids registered in setListener, and any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.ll_weixin:
                Uri wxUri=Uri.parse("http://weixin.qq.com");
                // ACTION_VIEW on an http URI hands the address to whichever app handles web links,
                // usually a browser.
                Intent wxIntent=new Intent(Intent.ACTION_VIEW, wxUri);
                startActivity(wxIntent);
                break;
            case R.id.ll_duanxin:
                // The "smsto:" scheme with no number after it opens a blank SMS compose screen
                // where the user picks the recipient.
                Uri uri=Uri.parse("smsto:");
                Intent intent=new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
                break;
            case R.id.ll_daishenhe:
                openActivity(PendingAuditActivity.class);
                break;
            case R.id.ll_yitongyi:
                openActivity(AgreedActivity.class);
                break;
            case R.id.ll_yijujue:
                openActivity(RejectedActivity.class);
                break;
        }
    }
}
