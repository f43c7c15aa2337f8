/*
 * Shows the logged-in employee's profile from the shared DiningMasterApplication.userInfo and lets
 * the user change it field by field. onCreate looks up the views, fills them from userInfo, then
 * registers the click handlers. Most rows open an editor screen for a result. onActivityResult
 * writes the returned value into userInfo and the matching TextView. The contact-visibility switch
 * and the avatar are saved by EasyHttp posts instead, and userInfo and the views change only in
 * their success callbacks. isLoading stops a second visibility request from starting while one is
 * pending.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.common.ImageLoadUtil;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp;
import com.pelvinia.dining_master.utils.wy.net.EasyHttp.OnEasyHttpDoneListener;
import com.pelvinia.dining_master.utils.wy.net.XaResult;
import com.pelvinia.dining_master.utils.wy.photo.PhotoParams;
import com.pelvinia.dining_master.utils.wy.photo.PhotoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EditInfoActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Holds the launching intent; onClick builds its own local Intent rather than using this one.
	 */
	private Intent intent;
	private Uri uri;
	private File file;
	private ImageView ae_iv_photo;
	private ImageView ae_iv_isgongkai;
	
	private LinearLayout ll_ae_touxiang;
	private LinearLayout ll_ae_name;
	private LinearLayout ll_ae_pwd;
	private LinearLayout ll_ae_sex;
	private LinearLayout ll_ae_mobile;
	private LinearLayout ll_ae_weixinhao;
	private LinearLayout ll_ae_qq;
	private LinearLayout ll_ae_email;
	
	private String weixinhao;
	private String qq;
	private String sex;
	private String name;
	
	private TextView ae_tv_name;
	private TextView ae_tv_zhanghao;
	private TextView ae_tv_sex;
	private TextView ae_tv_company;
	private TextView ae_tv_department;
	private TextView ae_tv_zhiwei;
	private TextView ae_tv_mobile;
	private TextView ae_tv_weixinhao;
	private TextView ae_tv_qq;
	private TextView ae_tv_email;
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. Every result
	 * is also handed to photoUtils first, so these values must stay distinct from each other and
	 * from any request codes PhotoUtils uses.
	 */
	private static final  int  UPDATE_EMAIL=64;
	private static final  int  QQ=53;
	private static final  int  WEIXIN=54;
	private static final  int  SEX=55;
	private static final  int  UPDATE_NAME=56;
	private static final  int  UPDATE_MOBILE=57;
	
	private ComEmployeeVo userInfo; 
	/**
	 * Mirrors the visibility switch image: true when openContactWay is 1. onClick reads it to
	 * decide which value to send.
	 */
	private boolean isGongKai;
	/**
	 * True from the moment a visibility request is posted until either of its callbacks runs.
	 */
	private boolean isLoading=false;
	private Uri uri2;
	// 头像
	private PhotoParams photoParams;
	private PhotoUtils photoUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findView must run before initData and setListerner, because both use the view fields.
		// setListerner also creates photoUtils, which onActivityResult relies on.
		setContentViewWithDefaultTitle(R.layout.activity_editmyinfo);
		intent=getIntent();
		setTitle("我的资料", 0, 0, 2, 0);
		findView();
		initData();
		setListerner();
		
	}

	

	

	private void findView() {
		// LinearLayout
		ll_ae_touxiang=(LinearLayout) findViewById(R.id.ll_ae_touxiang);
		ll_ae_name=(LinearLayout) findViewById(R.id.ll_ae_name);
		ll_ae_pwd=(LinearLayout) findViewById(R.id.ll_ae_pwd);
		ll_ae_sex=(LinearLayout) findViewById(R.id.ll_ae_sex);
		ll_ae_mobile=(LinearLayout) findViewById(R.id.ll_ae_mobile);
		ll_ae_weixinhao=(LinearLayout) findViewById(R.id.ll_ae_weixinhao);
		ll_ae_qq=(LinearLayout) findViewById(R.id.ll_ae_qq);
		ll_ae_email=findViewById(R.id.ll_ae_email);
		
		ae_iv_photo=findViewById(R.id.ae_iv_photo);
		ae_iv_isgongkai=findViewById(R.id.ae_iv_isgongkai);
		ae_tv_name=findViewById(R.id.ae_tv_name);
		ae_tv_zhanghao=findViewById(R.id.ae_tv_zhanghao);
		ae_tv_sex=findViewById(R.id.ae_tv_sex);
		ae_tv_company=findViewById(R.id.ae_tv_company);
		ae_tv_department=findViewById(R.id.ae_tv_department);
		ae_tv_zhiwei=findViewById(R.id.ae_tv_zhiwei);
		ae_tv_mobile=findViewById(R.id.ae_tv_mobile);
		ae_tv_weixinhao=findViewById(R.id.ae_tv_weixinhao);
		ae_tv_qq=findViewById(R.id.ae_tv_qq);
		ae_tv_email=findViewById(R.id.ae_tv_email);
	}

	private void initData() {
		// userInfo must already be set. The stored image URL is relative and is prefixed with
		// SERVER_URL before loading.
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeUrl())){
		   ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+DiningMasterApplication.userInfo.getEmployeeUrl(), ae_iv_photo, ImageLoadUtil.options);
		}
		
		
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeName())){
			 ae_tv_name.setText(DiningMasterApplication.userInfo.getEmployeeName());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeCount())){
			 ae_tv_zhanghao.setText(DiningMasterApplication.userInfo.getEmployeeCount());
		}
		
		// A sex value of 0 shows 男 and any other non-null value shows 女. When it is null, the text
		// from the layout is left as is.
		if(DiningMasterApplication.userInfo.getEmployeeSex()!=null&&DiningMasterApplication.userInfo.getEmployeeSex()==0){
			 ae_tv_sex.setText("男");
		}else if(DiningMasterApplication.userInfo.getEmployeeSex()!=null){
			 ae_tv_sex.setText("女");
		}
		// getOrganization, getComDepartment and getComEmployeePosition are dereferenced directly,
		// so each must be non-null here.
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getOrganization().getBranchName())){
			 ae_tv_company.setText(DiningMasterApplication.userInfo.getOrganization().getBranchName());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getComDepartment().getDepartmentName())){
			 ae_tv_department.setText(DiningMasterApplication.userInfo.getComDepartment().getDepartmentName());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getComEmployeePosition().getPositionName())){
			 ae_tv_zhiwei.setText(DiningMasterApplication.userInfo.getComEmployeePosition().getPositionName());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeCellPhone())){
			 ae_tv_mobile.setText(DiningMasterApplication.userInfo.getEmployeeCellPhone());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getWechatNumber())){
			 ae_tv_weixinhao.setText(DiningMasterApplication.userInfo.getWechatNumber());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getQq())){
			 ae_tv_qq.setText(DiningMasterApplication.userInfo.getQq());
		}
		if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeEmail())){
			 ae_tv_email.setText(DiningMasterApplication.userInfo.getEmployeeEmail());
		}
		
		// An openContactWay of 1 means open and any other non-null value means closed. When it is
		// null, isGongKai keeps its default of false and the image is left as in the layout.
		if(DiningMasterApplication.userInfo.getOpenContactWay()!=null&&DiningMasterApplication.userInfo.getOpenContactWay()==1){
			ae_iv_isgongkai.setImageResource(R.drawable.open);
			isGongKai=true;
		}
		else if(DiningMasterApplication.userInfo.getOpenContactWay()!=null){
			ae_iv_isgongkai.setImageResource(R.drawable.close);
			isGongKai=false;
		}
		
	}

	private void setListerner() {
		// 头像
		ll_ae_touxiang.setOnClickListener(this);
		ll_ae_pwd.setOnClickListener(this);
		ll_ae_sex.setOnClickListener(this);
		ll_ae_mobile.setOnClickListener(this);
		ll_ae_weixinhao.setOnClickListener(this);
		ll_ae_qq.setOnClickListener(this);
		ll_ae_name.setOnClickListener(this);
		ll_ae_email.setOnClickListener(this);
		ae_iv_isgongkai.setOnClickListener(this);
		// photoUtils must exist before any avatar click or activity result arrives, since both
		// call into it.
		photoUtils = new PhotoUtils(this);
		photoParams = new PhotoParams();
		photoUtils.setOnPhotoResultListener(new PhotoUtils.OnPhotoResultListener() {
			@Override
			public void onPhotoResult(Uri uri) {
				// Turns the camera or gallery Uri into a file path, then starts the two-step
				// avatar upload.
				String path = photoUtils.getPath(EditInfoActivity.this, uri);
				sendPhotoUpload(new File(path));
			}
			@Override
			public void onPhotoCancel() {

			}

		});
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		// 头像
		case R.id.ll_ae_touxiang:
			toChangePhoto();
			break;
		case R.id.ll_ae_name:
			intent.setClass(this, UpdateNameActivity.class);
			startActivityForResult(intent, UPDATE_NAME);
			break;
		// The password screen is started without a result because nothing on this screen changes
		// afterwards.
		case R.id.ll_ae_pwd:
			intent.setClass(this, UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_ae_sex:
			intent.setClass(this, ChooesSexActivity.class);
			startActivityForResult(intent, SEX);
			break;
		case R.id.ll_ae_mobile:
			intent.setClass(this, BindMobileInfoActivity.class);
			startActivityForResult(intent, UPDATE_MOBILE);
			break;
		case R.id.ll_ae_weixinhao:
			intent.setClass(this, UpdateWeixinhaoActivity.class);
			startActivityForResult(intent, WEIXIN);
			break;
		case R.id.ll_ae_qq:
			intent.setClass(this, UpdateQQActivity.class);
			startActivityForResult(intent, QQ);
			break;
			
		case R.id.ll_ae_email:
			intent.setClass(this, UpdateEmailActivity.class);
			startActivityForResult(intent, UPDATE_EMAIL);
			break;
			
			
		// Sends the opposite of the current state: when open it sends 0, when closed it sends 1.
		// Clicks are ignored while a request is pending.
		case R.id.ae_iv_isgongkai:
			if(!isLoading){
				if(isGongKai){
					sendRequest(0);
				}
				else{
					sendRequest(1);
				}
			}
			break;
		default:
			break;
		}
}
    
	/**
	 * Posts employeeCount and the requested openContactWay. On success, contactWay is copied into
	 * userInfo and both the image and isGongKai follow it; for example, 0 gives the close image
	 * and false. On failure, the server message is shown and the state is left unchanged.
	 */
	private void sendRequest(final int contactWay) {
		Map<String,String> params=new HashMap<>();
		 params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
		 params.put("openContactWay", contactWay+"");
		 
          EasyHttp.doPost(ConnectionType.EDITINFO, params, null, null, false, new OnEasyHttpDoneListener() {
			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				
				// Both callbacks clear isLoading, so the switch accepts clicks again whether the
				// post succeeds or fails.
				isLoading=false;
				DiningMasterApplication.userInfo.setOpenContactWay(contactWay);
				if(contactWay==0){
					ae_iv_isgongkai.setImageResource(R.drawable.close);
					isGongKai=false;
				}
				else{
					ae_iv_isgongkai.setImageResource(R.drawable.open);
					isGongKai=true;
				}
				
				
			}
			@Override
			public void onEasyHttpFailure(int code, String message) {
				isLoading=false;
				Utils.showToast(message);
			}
		});
		 // The flag is set once the post has been issued, which blocks further toggles until a
		 // callback clears it.
		 isLoading=true;
		
	}

	/**
	 * 更改头像事件
	 */
	private void toChangePhoto() {
		// Builds a full-screen, focusable popup with a translucent background. Its two options
		// dismiss it, reset photoParams and start PhotoUtils. The chosen image comes back through
		// onActivityResult to the listener set in setListerner.
		View view = LayoutInflater.from(EditInfoActivity.this).inflate(R.layout.icon_item, null);

		final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent_30));
		popupWindow.setBackgroundDrawable(dw);

		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		//拍照
		TextView mTakePicture = (TextView) view.findViewById(R.id.txt_take_picture);
		mTakePicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				photoParams = new PhotoParams();
				photoUtils.takePicture(EditInfoActivity.this, photoParams);
			}
		});
		// 选择
		TextView mTakeChoose = (TextView) view.findViewById(R.id.txt_choose);
		mTakeChoose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				photoParams = new PhotoParams();
				photoUtils.selectPicture(EditInfoActivity.this, photoParams);
			}
		});
		// Anchored to the view with id main and shown at the bottom of the screen.
		popupWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

		// 取消
		TextView mCancel = (TextView) view.findViewById(R.id.txt_cancel);
		mCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Every result goes to photoUtils before the switch, so camera and gallery results reach
		// onPhotoResult. Only the editor request codes are handled below.
		photoUtils.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case QQ:
			if(resultCode==RESULT_OK){
				qq=data.getStringExtra("QQ");
				DiningMasterApplication.userInfo.setQq(qq);
				ae_tv_qq.setText(qq);	
			}
			break;
			
		case WEIXIN:
			if(resultCode==RESULT_OK){
				weixinhao=data.getStringExtra("wechatNumber");
				DiningMasterApplication.userInfo.setWechatNumber(weixinhao);
				ae_tv_weixinhao.setText(weixinhao);	
			}
			break;
			
		case SEX:
			if(resultCode==RESULT_OK){
				sex=data.getStringExtra("sex");
				// The sex editor returns the string "0" or "1". Any other value updates neither
				// the text nor userInfo.
				if("0".equals(sex)){
					ae_tv_sex.setText("男");
					DiningMasterApplication.userInfo.setEmployeeSex(0);
				}
				else if("1".equals(sex)){
					ae_tv_sex.setText("女");
					DiningMasterApplication.userInfo.setEmployeeSex(1);
				}
			
			}
			break;
		case UPDATE_NAME:
			if(resultCode==RESULT_OK){
				 name=data.getStringExtra("name");
				 DiningMasterApplication.userInfo.setEmployeeName(name);
				 ae_tv_name.setText(name);	
			}
			break;
		case UPDATE_MOBILE:
			if(resultCode==RESULT_OK){
				// The returned mobile number and email are read from the extras twice, once for
				// userInfo and once for the view.
				DiningMasterApplication.userInfo.setEmployeeCellPhone(data.getStringExtra("mobile"));
				ae_tv_mobile.setText(data.getStringExtra("mobile"));
			}
			break;
		case UPDATE_EMAIL:
			if(resultCode==RESULT_OK){
				DiningMasterApplication.userInfo.setEmployeeEmail(data.getStringExtra("email"));
				ae_tv_email.setText(data.getStringExtra("email"));
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * 图片上传到服务器
	 * 
	 * @param file
	 */
	private void sendPhotoUpload(File file) {
		// First uploads the file under the key photoFile. The success result's object is read as a
		// map, and its picturePath is posted to EDITINFO with employeeCount. The employeeUrl in
		// the ComEmployeeVo that comes back is then stored and displayed. A failure at either step
		// shows the same toast and leaves userInfo unchanged.
		Map<String, File> files = new HashMap<>();
		files.put("photoFile", file);
		
		EasyHttp.doPost(ConnectionType.PHOTOUPLOAD, null, files, null, false, new OnEasyHttpDoneListener() {
			@Override
			public void onEasyHttpSuccess(XaResult resultBean) {
				Map<String,String> json=(Map<String,String>) resultBean.getObject();
				String url=json.get("picturePath");
				Map<String,String> params=new HashMap<>();
				params.put("employeeCount", DiningMasterApplication.userInfo.getEmployeeCount());
				params.put("employeeUrl", url);
				EasyHttp.doPost(ConnectionType.EDITINFO, params, null, ComEmployeeVo.class, false, new OnEasyHttpDoneListener() {
					@Override
					public void onEasyHttpSuccess(XaResult resultBean) {
						ComEmployeeVo comEmployeeVo=(ComEmployeeVo) resultBean.getObject();
						DiningMasterApplication.userInfo.setEmployeeUrl(comEmployeeVo.getEmployeeUrl());
						if(!TextUtils.isEmpty(DiningMasterApplication.userInfo.getEmployeeUrl())){
							   ImageLoadUtil.imageLoader.displayImage(ConnectionType.SERVER_URL+DiningMasterApplication.userInfo.getEmployeeUrl(), ae_iv_photo, ImageLoadUtil.options);
						}
						
					}
					@Override
					public void onEasyHttpFailure(int code, String message) {
						Utils.showToast("修改失败");
					}
				});
			}
			@Override
			public void onEasyHttpFailure(int code, String message) {
				Utils.showToast("修改失败");
			}
		});
	}
	

}
