package com.pelvinia.dining_master.view.popupwindow;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.activity.InteractiveAgentActivity;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SignCompleteOrNotRequestEntity;
import com.pelvinia.dining_master.model.SignCompleteOrNotResponseEntity;
import com.pelvinia.dining_master.model.UserMyWorkVo;
import com.pelvinia.dining_master.request.RequestSignCompleteOrNot;

/**
 * 已完成代办事项的三点菜单（别人发来的事项）：和未完成的 WeiwanChengDaiBanMenuPopupwindow2 相同，
 * 只是"标记"一项改为标记为未完成（workResult "0"）。
 */
public class YiwanChengDaiBanMenuPopupwindow2 extends WeiwanChengDaiBanMenuPopupwindow2 {

	public YiwanChengDaiBanMenuPopupwindow2(final Activity context, final UserMyWorkVo data) {
		super(context, data);
		TextView mark = (TextView) getContentView().findViewById(R.id.tv_biaojiweiyiwancheng);
		mark.setText("标记为未完成");
		mark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SignCompleteOrNotRequestEntity requestEntity = new SignCompleteOrNotRequestEntity();
				requestEntity.settId(data.gettId());
				requestEntity.setWorkResult("0");
				new RequestSignCompleteOrNot(new MyHandler() {
					@Override
					public void dispatchMessage(Message msg) {
						Utils.closeWaitingDialog();
						switch (msg.what) {
							case 1:
								Utils.showToast(((SignCompleteOrNotResponseEntity) msg.obj).getMessage());
								((InteractiveAgentActivity) context).getData();
								dismiss();
								break;
							case -100:
							case -200:
							case -300:
								Utils.showToast(msg.obj.toString());
								break;
						}
						super.dispatchMessage(msg);
					}
				}, requestEntity).start();
			}
		});
	}
}
