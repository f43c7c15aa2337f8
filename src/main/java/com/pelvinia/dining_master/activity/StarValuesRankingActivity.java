/*
 * Shows the star-value ranking in one of two fragments, by date or by total, swapped inside
 * ll_starValuesRanking_content. Both fragments are built once in initFragment and kept in
 * listFragment, and addFragment(1) or addFragment(2) indexes into that list. The right title image
 * opens a bottom menu dialog whose entries call addFragment with 1 or 2. The dialog is kept in a
 * field so that onDestroy can cancel it if it is still showing.
 */
package com.pelvinia.dining_master.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.fragment.StarValuesRankingForDateFragment;
import com.pelvinia.dining_master.activity.fragment.StarValuesRankingForSumFragment;
import com.pelvinia.dining_master.common.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 星值排行榜Activity
 */

public class StarValuesRankingActivity extends BaseActivity {
    private ImageView ivRight;
    /**
     * Index 0 holds the by-date fragment and index 1 the by-sum fragment; addFragment maps 1 and 2
     * onto these.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_star_values_ranking);
        setTitle("星值排行榜", 0, 0, 2, 10);
        findView();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a menu dialog that is still visible, so it does not outlive the activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    private void findView() {
        ivRight = getRight_iv();
    }

    /**
     * 初始化View
     */
    private void initView() {

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMenuDialog();
            }
        });

        // initFragment must run first, since addFragment reads listFragment by index.
        initFragment();
        addFragment(1);
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {
        listFragment.add(new StarValuesRankingForDateFragment(this));
        listFragment.add(new StarValuesRankingForSumFragment(this));
    }

    /**
     * 开启Fragment
     */
    private void addFragment(int rgIndex) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (rgIndex) {
            case 1:
            case 2: {
                // rgIndex 1 gives index 0 (by date) and 2 gives index 1 (by sum). Any other value
                // falls back to index 0 in the default branch.
                ft.replace(R.id.ll_starValuesRanking_content, listFragment.get(rgIndex - 1));
            }
            break;
            default: {
                ft.replace(R.id.ll_starValuesRanking_content, listFragment.get(0));
            }
            break;
        }
        // Every switch after the first fragment is shown is pushed onto the back stack, so Back
        // undoes switches one at a time before the activity closes.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_starValuesRanking_content) != null) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity has saved its
        // state; the cost is that such a switch may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void initMenuDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.star_values_ranking_menu_dialog, null);
        TextView tvDate = (TextView) layout.findViewById(R.id.tv_date_starValuesDialog);
        TextView tvSum = (TextView) layout.findViewById(R.id.tv_sum_starValuesDialog);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel_starValuesDialog);


        // A new dialog is built on every tap, and the field keeps only the latest one for
        // onDestroy.
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Sets the width to the full display width so the menu spans the bottom edge.
        lp.width = Utils.getDisplayWidth() * 1; // 宽度
        dialogWindow.setAttributes(lp);
        if (tvDate != null) {
            // Each entry cancels the dialog before switching, so the menu closes even when the
            // fragment already shown is chosen again.
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    addFragment(1);
                }
            });
        }
        if (tvSum != null) {
            tvSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    addFragment(2);
                }
            });
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        dialog.show();
    }
}
