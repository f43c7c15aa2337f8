/*
 * Shows one employee's profile. onCreate binds the layout's views, then initData reads the
 * employee count passed in the launching Intent, sends it in a RequestFindComemployee and waits
 * for the handler's reply. On success the returned ComEmployeeVo goes to setUserinfo, which fills
 * the photo, name, sex, company, department and position, and fills the contact fields according
 * to the open-contact flag. Failure and timeout codes show an error dialog instead. findView must
 * run before initData, since the reply writes into the views it assigns.
 */
package com.pelvinia.dining_master.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.FindComemployeeRequestEntity;
import com.pelvinia.dining_master.model.FindComemployeeResponseEntity;
import com.pelvinia.dining_master.request.RequestFindComemployee;

/**
 * 详细资料
 */
public class DetailInfoActivity extends BaseActivity {

	private ImageView ad_iv_photo;
	private TextView ad_tv_name;
	private TextView ad_tv_sex;
	private TextView ad_tv_company;
	private TextView ad_tv_department;
	private TextView ad_tv_zhiwei;
	private TextView ad_tv_mobile;
	private TextView ad_tv_weixinhao;
	private TextView ad_tv_qq;
	private TextView ad_tv_email;
	/**
	 * Employee count from the Intent extra "EMPLOYEECOUNT"; it is the only key set on the lookup
	 * request.
	 */
	private String count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_detailinfo);
		setTitle("详细资料", 0, 0, 2, 0);
		findView();
		initData();
		setListener();
	}

	private void findView() {

		ad_iv_photo = (ImageView) findViewById(R.id.ad_iv_photo);
		ad_tv_name = (TextView) findViewById(R.id.ad_tv_name);
		ad_tv_sex = (TextView) findViewById(R.id.ad_tv_sex);
		ad_tv_company = (TextView) findViewById(R.id.ad_tv_company);
		ad_tv_department = (TextView) findViewById(R.id.ad_tv_department);
		ad_tv_zhiwei = (TextView) findViewById(R.id.ad_tv_zhiwei);
		ad_tv_mobile = (TextView) findViewById(R.id.ad_tv_mobile);
		ad_tv_weixinhao = (TextView) findViewById(R.id.ad_tv_weixinhao);
		ad_tv_qq = (TextView) findViewById(R.id.ad_tv_qq);
		ad_tv_email = (TextView) findViewById(R.id.ad_tv_email);

	}

	private void initData() {
		count = getIntent().getStringExtra("EMPLOYEECOUNT");
		FindComemployeeRequestEntity requestEntity = new FindComemployeeRequestEntity();
		requestEntity.setEmployeeCount(count);
		new RequestFindComemployee(new MyHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				// The waiting dialog is closed before the switch, so it ends for every result
				// code, including ones the switch ignores.
				Utils.closeWaitingDialog();
				switch (msg.what) {
				case ConnectionConfig.RETURN_SUCCESS:
					FindComemployeeResponseEntity responseEntity = (FindComemployeeResponseEntity) msg.obj;
					ComEmployeeVo userInfo = responseEntity.getObject();
					setUserinfo(userInfo);
					break;
				case ConnectionConfig.RETURN_FAILURE:
				case ConnectionConfig.CONNECT_TIME_OUT:
				case ConnectionConfig.CONNECT_FAILURE:
					// For these three codes msg.obj is expected to carry the message text shown to
					// the user.
					showErrorDialog(msg.obj.toString());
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

	}

	private void setUserinfo(ComEmployeeVo userInfo) {

		// 用户头像
		if (userInfo.getEmployeeUrl() != null) {
			// The stored path is relative: it is appended to SERVER_URL and the image loader
			// fetches it into the photo view, while a null path shows the bundled default avatar.
			ImageLoadUtil.imageLoader.displayImage(
					ConnectionType.SERVER_URL + userInfo.getEmployeeUrl(),
					ad_iv_photo, ImageLoadUtil.options);
		} else {
			ad_iv_photo.setImageResource(R.drawable.default_avatar);
		}

		// 用户真实姓名
		ad_tv_name.setText(userInfo.getEmployeeName());
		// 用户所在部门
		ad_tv_department
				.setText(userInfo.getComDepartment().getDepartmentName());
		// 用户性别
		if (userInfo.getEmployeeSex() == 0) {
			// Sex code 0 maps to 男 and 1 to 女; any other value leaves the view with its layout
			// text.
			ad_tv_sex.setText("男");
		} else if (userInfo.getEmployeeSex() == 1) {
			ad_tv_sex.setText("女");
		}

		// 用户所在公司
		ad_tv_company.setText(userInfo.getOrganization().getBranchName());
		// 用户的职位
		ad_tv_zhiwei.setText(userInfo.getComEmployeePosition().getPositionName());
		
		// Contact details show only when the open flag is 1; 0 masks all four fields with 暂未公开,
		// and null or any other value leaves them as set in the layout.
		if (userInfo.getOpenContactWay() != null && userInfo.getOpenContactWay() == 0) {
			
			ad_tv_mobile.setText("暂未公开");
			ad_tv_email.setText("暂未公开");
			ad_tv_weixinhao.setText("暂未公开");
			ad_tv_qq.setText("暂未公开");

		} else if(userInfo.getOpenContactWay() != null && userInfo.getOpenContactWay() == 1){
			
			//用户的电话
			ad_tv_mobile.setText(userInfo.getEmployeeCellPhone());
			//用户邮箱
			ad_tv_email.setText(userInfo.getEmployeeEmail());
			//用户的微信号
			ad_tv_weixinhao.setText(userInfo.getWechatNumber());
			//用户的qq号
			ad_tv_qq.setText(userInfo.getQq());
			
		} 
		
	}

	private void setListener() {

	}

}
