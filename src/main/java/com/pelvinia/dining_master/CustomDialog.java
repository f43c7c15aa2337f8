/*
 * Builds a title-less dialog entirely in code: a vertical, horizontally centered layout holding
 * white notice text and one button that dismisses it.
 */
package com.pelvinia.dining_master;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 演示账号提示框：HomeActivity 以演示账号（moni_count=1）进入时显示，点按钮关闭。
 */
public class CustomDialog extends Dialog {

	/** HomeActivity 只声明了这个类型的字段，没有回调方法。 */
	public interface Dialogcallback {
	}

	public CustomDialog(Context context) {
		super(context);
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp converted to pixels and truncated; at density 2.0 each side gets 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView message = new TextView(context);
		message.setText("您当前使用的是演示账号，看到的是演示数据。");
		message.setTextSize(16);
		message.setTextColor(Color.WHITE);
		layout.addView(message);
		Button ok = new Button(context);
		ok.setText("我知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
