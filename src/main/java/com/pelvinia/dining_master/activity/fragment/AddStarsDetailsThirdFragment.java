/*
 * Shows a fixed number and comment in the fragment_kpidetails_third layout. onCreateView inflates
 * it, findViews looks up the two text views, and initData sets the values and writes them.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.dining_master.R;

public class AddStarsDetailsThirdFragment extends Fragment {

    private TextView kpidetails_third_tvbarnum;
    private TextView kpidetails_third_tvcomment;
    private View view;
    private int num;
    private String comment;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kpidetails_third, null);
        findViews();
        initData();

        return view;
    }

    private void findViews() {
        kpidetails_third_tvbarnum = (TextView) view.findViewById(R.id.kpidetails_third_tvbarnum);
        kpidetails_third_tvcomment = (TextView) view.findViewById(R.id.kpidetails_third_tvcomment);
    }

    /**
     * Overwrites any values passed through setNum or setComment before the view was created, so
     * the views show 10 and the fixed comment.
     */
    private void initData() {
        setNum(10);
        setComment("还可以");
        // String.valueOf turns 10 into "10"; the following toString returns that same text.
        kpidetails_third_tvbarnum.setText(String.valueOf(num).toString());
        kpidetails_third_tvcomment.setText(comment);
    }
}
