/*
 * Switches between two panels of the star-adding form and opens RangeOfTransmissionActivity.
 * onCreateView inflates the layout and findViews looks up the views. initData shows the panel that
 * matches flag, and setOnClickListener sends both clickable views to onClick. flag starts false,
 * so the lower panel shows first and the icon is unselected. Each icon click flips flag, the
 * icon's selected state and which panel is visible.
 */
package com.pelvinia.dining_master.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.RangeOfTransmissionActivity;

public class AddStarsThirdFragment extends Fragment implements View.OnClickListener {
    
    private View view;
        private TextView addstars_third_chaosongfanwei;
        private LinearLayout addstars_third_upll;
        private LinearLayout addstars_third_downll;
        private EditText addstars_third_etcomment;
        private EditText addstars_third_etbarnum;
        private EditText addstars_third_backreasonet;
        private ImageView addstars_third_iv;
        /**
         * True while the upper panel is shown; after initData or an icon click, the icon's
         * selected state equals it.
         */
        private boolean flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_addstars_third, null);
        findViews();
        initData();
        setOnClickListener();
        return view;
    }

    private void findViews() {
            addstars_third_chaosongfanwei = (TextView) view.findViewById(R.id.addstars_third_chaosongfanwei);
        addstars_third_upll = (LinearLayout) view.findViewById(R.id.addstars_third_upll);
        addstars_third_downll = (LinearLayout) view.findViewById(R.id.addstars_third_downll);
        addstars_third_etcomment = (EditText) view.findViewById(R.id.addstars_third_etcomment);
        addstars_third_iv = (ImageView) view.findViewById(R.id.addstars_third_iv);
    }

    private void initData() {
        // flag is a field, so a view created again for the same instance returns to the last
        // toggled state.
        addstars_third_iv.setSelected(flag);
        if(flag){
            addstars_third_upll.setVisibility(View.VISIBLE);
            addstars_third_downll.setVisibility(View.GONE);
        }else{
            addstars_third_upll.setVisibility(View.GONE);
            addstars_third_downll.setVisibility(View.VISIBLE);
        }
        
        
    }

    private void setOnClickListener() {
    		addstars_third_chaosongfanwei.setOnClickListener(this);
        addstars_third_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addstars_third_iv:
                // flag is true in this branch, so the ternary yields false: the icon becomes
                // unselected and the lower panel shows. The else branch does the reverse.
                if(flag){
                    addstars_third_iv.setSelected(flag?false:true);
                    flag=false;
                    addstars_third_upll.setVisibility(View.GONE);
                    addstars_third_downll.setVisibility(View.VISIBLE);
                }else{
                    addstars_third_upll.setVisibility(View.VISIBLE);
                    addstars_third_downll.setVisibility(View.GONE);
                    addstars_third_iv.setSelected(flag?false:true);
                    flag=true;
                }
                break;
            case  R.id.addstars_third_chaosongfanwei:
                // Opens the range screen with no extras and without asking for a result.
                Intent intentr=new Intent(getActivity(),RangeOfTransmissionActivity.class);
                startActivity(intentr);
                break;

            default:
                break;
        }
    }
    
}
