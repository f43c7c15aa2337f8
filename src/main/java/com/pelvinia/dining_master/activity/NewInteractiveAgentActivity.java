/*
 * Form for creating a to-do item from content text, an important toggle and a recipient range
 * picked on a separate screen. All clicks go through one onClick. The range screen is opened for a
 * result, and its answer fills range, rangeID and the name label. Submit checks content and range,
 * builds a request entity with the employee count and sends it. isloading blocks repeat submits
 * until the handler answers.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SaveUserMyWorkRequestEntity;
import com.pelvinia.dining_master.model.SaveUserMyWorkResponseEntity;
import com.pelvinia.dining_master.request.RequestSaveUserMyWork;

public class NewInteractiveAgentActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_daibanfanwei;
	private EditText new_ia_edt_content;
	private ImageView ia_iv_shifouzhongyao;
	private boolean isImportant;
	private TextView ae_tv_name;
	/**
	 * True from the moment a save request starts until its handler receives any message; the right
	 * title button is ignored meanwhile.
	 */
	public boolean isloading;
	/**
	 * Sent as the important flag: "0" means off and "1" means on, kept in step with isImportant
	 * and the toggle image.
	 */
	private String important = "0";
	/**
	 * Range string returned by the picker; it is null until a pick succeeds, and submit refuses to
	 * send while it is empty.
	 */
	private String range = null;
	/**
	 * Last rangeID returned by the picker, passed back to it as the rangeID extra on the next
	 * launch.
	 */
	private String rangeID = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_newinteractiveagent);
		setTitle("新建待办", 4, 8, 0, 0);
		findView();
		initData();
		setListener();
	}

	private void findView() {
		ll_daibanfanwei = (LinearLayout) findViewById(R.id.ll_daibanfanwei);
		new_ia_edt_content = (EditText) findViewById(R.id.new_ia_edt_content);
		ia_iv_shifouzhongyao = (ImageView) findViewById(R.id.ia_iv_shifouzhongyao);
		ae_tv_name = (TextView) findViewById(R.id.ae_tv_name);
	}

	private void initData() {
		ia_iv_shifouzhongyao.setImageResource(R.drawable.close);
		range = null;
	}

	private void setListener() {
		getTv_right().setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		ll_daibanfanwei.setOnClickListener(this);
		ia_iv_shifouzhongyao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_daibanfanwei:
			toRangeActivity();  //跳转到员工选择列表
			break;
		case R.id.ia_iv_shifouzhongyao:
			if (isImportant) {
				ia_iv_shifouzhongyao.setImageResource(R.drawable.close);
				important = "0";
				isImportant = false;
			} else {
				ia_iv_shifouzhongyao.setImageResource(R.drawable.open);
				important = "1";
				isImportant = true;
			}
			break;
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.tv_title_right:
			if (!isloading) {
				submit();  //提交到后台
			}
			break;
		}
	}
	
	/**
	 * 跳转到人员选择列表
	 */
	private void toRangeActivity() {
		startActivityForResult(new Intent(NewInteractiveAgentActivity.this,
				RangeOfTransmissionActivity.class).putExtra("TYPE", "1").putExtra("rangeID", rangeID)
				, 1);
	}
	
	/**
	 * 提交到后台
	 */
	private void submit() {
		String content = new_ia_edt_content.getText().toString().trim();
		// Order matters here: empty content with a range chosen asks for content, while any
		// missing range asks for a range first, whatever the content.
		if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(range)) {
			Utils.showToast("请输入待办内容");
		} else if (TextUtils.isEmpty(range)) {
			Utils.showToast("请选择待办范围");
		} else if (TextUtils.isEmpty(range) && TextUtils.isEmpty(content)) {
			Utils.showToast("请选择待办范围");
		} else {
			final SaveUserMyWorkRequestEntity requestEntity = new SaveUserMyWorkRequestEntity();
			requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			requestEntity.setImportant(important);
			requestEntity.setRange(range);
			requestEntity.setWorkContent(content);
			// On code 1 the server message is toasted and the screen closes. The three negative
			// codes toast msg.obj's text and leave the form open for another try.
			new RequestSaveUserMyWork(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					int what = msg.what;
					isloading = false;
					switch (what) {
					case 1:
						SaveUserMyWorkResponseEntity responseEntity = (SaveUserMyWorkResponseEntity) msg.obj;
						responseEntity.getObject();
						Utils.showToast(responseEntity.getMessage());
						finish();
						break;
					case -100:
					case -200:
					case -300:
						Utils.showToast(msg.obj.toString());
						break;
					default:
						break;
					}
					super.dispatchMessage(msg);
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
				}
			}, requestEntity).start();
			isloading = true;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A cancelled pick keeps the previous range and label.
			if (resultCode == RESULT_OK) {
				range = data.getStringExtra("range");
				// The names are split on commas. "A,B" is shown as is, while "A,B,C" becomes the
				// first two names plus the count 3, worded as departments when BUMEN is 2 and as
				// colleagues otherwise.
				String[] str = data.getStringExtra("range_name").split(
						"[,]");
				if (str.length <= 2) {
					ae_tv_name.setText(data.getStringExtra("range_name"));
				} else {
					if (data.getIntExtra("BUMEN", 0) == 2) {
						ae_tv_name.setText(str[0] + "," + str[1] + "等"
								+ str.length + "个部门");
					} else {
						ae_tv_name.setText(str[0] + "," + str[1] + "等"
								+ str.length + "位同事");
					}
				}
				rangeID = data.getStringExtra("rangeID");
			}
			break;
		default:
			break;
		}
	}
}
