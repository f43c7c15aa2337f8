/*
 * A LinearLayout that adds no behaviour beyond constructors for use from code or XML.
 */
package com.pelvinia.dining_master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MainRoom extends LinearLayout {

    public MainRoom(Context context) {
        super(context);
    }
    public MainRoom(Context context, AttributeSet attrs ) {
        super(context, attrs);
    }
}
