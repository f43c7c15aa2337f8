/*
 * Shows the star-award details in three tabs, each a fragment swapped into addstars_ll, the same
 * layout that the award form uses. Every tab switch replaces the container and pushes onto the
 * back stack. A back-stack listener then re-selects the tab button that matches whichever fragment
 * is visible after a pop. Back finishes the activity once only the first entry remains, so the
 * container is never popped empty.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.AddStarsDetailsFirstFragment;
import com.pelvinia.dining_master.activity.fragment.AddStarsDetailsSecondFragment;
import com.pelvinia.dining_master.activity.fragment.AddStarsDetailsThirdFragment;

/**
 * 综合加星详情
 *
 */
public class AddStarsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Button kpidetails_selfcomment,kpidetails_zhuguanpinggu,kpidetails_shangjishenhe;
    private FragmentManager fm;
    private Fragment fragmentself,fragmentzhuguan,fragmentshangji;
    private FragmentTransaction transtaction;
    /**
     * Static and separate from AddStarsActivity.addstars_num, although both are looked up by the
     * same view id; it points at the view from the latest onCreate.
     */
    public static TextView addstars_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_addstars);
        setTitle("综合加星详情", 0, 0, 2, 0);
        findViews();
        setListener();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (fm != null && fm.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The listener is registered before the first commit, so it sees every later change. Each
     * fragment is created once and the same instance is reused by every replace, which lets the
     * listener compare instances with ==.
     */
    private void initData() {

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment current = fm.findFragmentById(R.id.addstars_ll);
                // Null means the container has no fragment, and in that case the button states are
                // left as they are.
                if (current == null) {
                    return;
                }
                kpidetails_selfcomment.setSelected(current == fragmentself);
                kpidetails_zhuguanpinggu.setSelected(current == fragmentzhuguan);
                kpidetails_shangjishenhe.setSelected(current == fragmentshangji);
            }
        });
        kpidetails_selfcomment.setSelected(true);
        fragmentself = new AddStarsDetailsFirstFragment();
        fragmentzhuguan = new AddStarsDetailsSecondFragment();
        fragmentshangji= new AddStarsDetailsThirdFragment();
        // This local variable shadows the transtaction field. The commit is scheduled rather than
        // run at once, so the button states set around it apply before the fragment appears.
        FragmentTransaction transtaction = fm.beginTransaction();
        transtaction.replace(R.id.addstars_ll, fragmentself);
        transtaction.addToBackStack(null);
        transtaction.commitAllowingStateLoss();

        kpidetails_zhuguanpinggu.setSelected(false);
        kpidetails_shangjishenhe.setSelected(false);
    }


    private void findViews() {
        kpidetails_selfcomment = (Button) findViewById(R.id.addstars_selfcomment);
        kpidetails_zhuguanpinggu = (Button) findViewById(R.id.addstars_zhuguanpinggu);
        kpidetails_shangjishenhe = (Button) findViewById(R.id.addstars_shangjishenhe);
        addstars_num = (TextView) findViewById(R.id.addstars_num);
    }

    private void setListener() {
        //监听事件
        kpidetails_selfcomment.setOnClickListener(this);
        kpidetails_zhuguanpinggu.setOnClickListener(this);
        kpidetails_shangjishenhe.setOnClickListener(this);
        //返回界面
        getLeft_iv().setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addstars_selfcomment:
                //如果当前没选则
                if(!kpidetails_selfcomment.isSelected()){
                    kpidetails_selfcomment.setSelected(true);
                    kpidetails_zhuguanpinggu.setSelected(false);
                    kpidetails_shangjishenhe.setSelected(false);
                    transtaction = fm.beginTransaction();
                    transtaction.replace(R.id.addstars_ll, fragmentself);
                    transtaction.addToBackStack(null);
                    transtaction.commitAllowingStateLoss();
                }
                break;
            case R.id.addstars_zhuguanpinggu:
                //如果当前没选则
                if(!kpidetails_zhuguanpinggu.isSelected()){
                    kpidetails_selfcomment.setSelected(false);
                    kpidetails_zhuguanpinggu.setSelected(true);
                    kpidetails_shangjishenhe.setSelected(false);
                    transtaction = fm.beginTransaction();
                    transtaction.replace(R.id.addstars_ll, fragmentzhuguan);
                    transtaction.addToBackStack(null);
                    transtaction.commitAllowingStateLoss();
                }
                break;
            case R.id.addstars_shangjishenhe:
                //如果当前没选则
                if(!kpidetails_shangjishenhe.isSelected()){
                    kpidetails_selfcomment.setSelected(false);
                    kpidetails_zhuguanpinggu.setSelected(false);
                    kpidetails_shangjishenhe.setSelected(true);
                    transtaction = fm.beginTransaction();
                    transtaction.replace(R.id.addstars_ll, fragmentshangji);
                    transtaction.addToBackStack(null);
                    transtaction.commitAllowingStateLoss();
                }
                break;
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
