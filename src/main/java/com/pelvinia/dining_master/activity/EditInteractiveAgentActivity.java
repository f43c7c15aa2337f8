/*
 * Edits one to-do item received as the userMyWorkVo intent extra. The screen shows the item's
 * content and importance, lets the user toggle importance, and submits through
 * RequestUpdateUserMyWork. The string important is kept in step with isImportant and is sent as it
 * is. On success the server message is shown and the screen closes.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.UpdateUserMyWorkRequestEntity;
import com.pelvinia.dining_master.model.UpdateUserMyWorkResponseEntity;
import com.pelvinia.dining_master.model.UserMyWorkVo;
import com.pelvinia.dining_master.request.RequestUpdateUserMyWork;
import com.pelvinia.dining_master.utils.ToastUtil;

public class EditInteractiveAgentActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText edit_ia_edt_content;
	private ImageView edtia_iv_shifouzhongyao;

	private boolean isImportant;
	private UserMyWorkVo userMyWorkVo;
	/**
	 * Importance as sent to the server: "0" means not important and "1" means important.
	 */
	private String important = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_editinteractiveagent);
		setTitle("编辑待办", 4, 5, 0, 0);
		findView();
		initData();
		setListener();
	}

	private void findView() {
		edit_ia_edt_content = (EditText) findViewById(R.id.edit_ia_edt_content);
		edtia_iv_shifouzhongyao = (ImageView) findViewById(R.id.edtia_iv_shifouzhongyao);
	}

	private void initData() {
		// The extra must be present and getImportant must be non-null, because equals is called on
		// it. Any value other than "0" shows the open image, but important keeps the original
		// string until the user toggles it.
		userMyWorkVo = (UserMyWorkVo) getIntent().getSerializableExtra(
				"userMyWorkVo");
		edit_ia_edt_content.setText(userMyWorkVo.getWorkContent());
		important = userMyWorkVo.getImportant();
		if (userMyWorkVo.getImportant().equals("0")) {
			edtia_iv_shifouzhongyao.setImageResource(R.drawable.close);
			isImportant = false;
		} else {
			edtia_iv_shifouzhongyao.setImageResource(R.drawable.open);
			isImportant = true;
		}
	}

	private void setListener() {
		getTv_left().setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		edtia_iv_shifouzhongyao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			submit();
			break;
		case R.id.edtia_iv_shifouzhongyao:
			// Each tap flips the image, the string and the flag together, so the three stay in
			// step.
			if (isImportant) {
				edtia_iv_shifouzhongyao.setImageResource(R.drawable.close);
				important = 0 + "";
				isImportant = false;
			} else {
				edtia_iv_shifouzhongyao.setImageResource(R.drawable.open);
				important = 1 + "";
				isImportant = true;
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Content is trimmed first. If nothing is left, a toast is shown and no request is sent.
	 * Otherwise tId identifies which item the server updates.
	 */
	private void submit() {
		String workContent = edit_ia_edt_content.getText().toString().trim();
		UpdateUserMyWorkRequestEntity requestEntity = new UpdateUserMyWorkRequestEntity();
		requestEntity.setImportant(important);

		if (!TextUtils.isEmpty(workContent)) {
			requestEntity.setWorkContent(workContent);
			requestEntity.settId(userMyWorkVo.gettId());
			new RequestUpdateUserMyWork(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					// The waiting dialog is closed for every message type before any branch runs.
					Utils.closeWaitingDialog();
					switch (msg.what) {

					case ConnectionConfig.RETURN_SUCCESS:
						UpdateUserMyWorkResponseEntity responseEntity = (UpdateUserMyWorkResponseEntity) msg.obj;
						Utils.showToast(responseEntity.getMessage());
						finish();
						break;
					case ConnectionConfig.CONNECT_FAILURE:
					case ConnectionConfig.CONNECT_TIME_OUT:
					case ConnectionConfig.RETURN_FAILURE:
						Utils.showToast(msg.obj.toString());
						break;
					default:
						break;
					}
					// The base handler runs after this handling for every message.
					super.dispatchMessage(msg);
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
				}
			}, requestEntity).start();
		} else {
			ToastUtil.showToast(this, "内容为空");
		}
	}
}
