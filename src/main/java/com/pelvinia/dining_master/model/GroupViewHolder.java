/*
 * Binds the TextView found under R.id.item_workmate_groupviewtv in the given view to a public
 * field. findViewById returns null when the id is absent.
 */
package com.pelvinia.dining_master.model;

import android.view.View;
import android.widget.TextView;

import com.pelvinia.dining_master.R;

public class GroupViewHolder {
    public TextView tvgroupview ;

    public GroupViewHolder(View v) {
        tvgroupview = (TextView) v.findViewById(R.id.item_workmate_groupviewtv);
    }
}
