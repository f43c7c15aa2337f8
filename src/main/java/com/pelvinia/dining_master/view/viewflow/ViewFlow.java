/*
 * Abstract AdapterView over a plain Adapter, with only a context constructor and an empty
 * ViewSwitchListener interface.
 */
package com.pelvinia.dining_master.view.viewflow;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 只为让 FlowIndicator 编译：app 里没有任何界面用 ViewFlow（FlowIndicator、TitleProvider 也没人用）。
 */
public abstract class ViewFlow extends AdapterView<Adapter> {
	public ViewFlow(Context context) {
		super(context);
	}

	public interface ViewSwitchListener {
	}
}
