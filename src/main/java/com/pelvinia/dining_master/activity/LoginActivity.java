/*
 * Signs a user in with a company account, a personal account and a password, and remembers
 * accounts on the device. On open, it fills the fields from the "first_pref" preferences and fills
 * the password only when the remember flag is set. After a successful RequestLogin it stores the
 * returned user on DiningMasterApplication, records the account in the "oftenuseNum" preferences
 * and writes first_pref again. The saved accounts are kept as four parallel comma-separated
 * strings under the keys qyzh, grzh, paw and isR; position i in each string together makes up one
 * Account. OftenUseNumActivity returns a chosen account through request code 113, which refills
 * the fields.
 */
package com.pelvinia.dining_master.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.ComEmployeeVo;
import com.pelvinia.dining_master.model.LoginRequestEntity;
import com.pelvinia.dining_master.model.LoginResponseEntity;
import com.pelvinia.dining_master.request.RequestLogin;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TextView login;
	private TextView tv_to_reg;
	private TextView tv_forget_pwd;
	private TextView tv_cyzh;
	private EditText edt_qyzh;
	private EditText edt_grzh;
	private EditText edt_pwd;
	private String qyNumber;
	private String grNumber;
	private String password;
	private ImageView iv_remember_pwd;
	private LoginRequestEntity reqEntity;
	/**
	 * Mirrors "isRemenber" in first_pref. It changes when the icon is tapped and when a saved
	 * account is picked.
	 */
	private boolean isRemenber = false;

	private SharedPreferences preferences;
	/**
	 * These buffers are reused between calls and cleared at the start of each saveOftenUseNum.
	 */
	private StringBuffer sb_qyzh = new StringBuffer();
	private StringBuffer sb_grzh = new StringBuffer();
	private StringBuffer sb_paw = new StringBuffer();
	private StringBuffer sb_isRemeberPaw = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_login);
		setTitle("登录", 0, 0, 2, 0);
		initView();
		initData();
		setListener();
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		isRemenber = preferences.getBoolean("isRemenber", false);
		edt_qyzh.setText(preferences.getString("qyzh", ""));
		edt_grzh.setText(preferences.getString("grzh", ""));
		if (isRemenber) {
			iv_remember_pwd.setImageResource(R.drawable.open);
			edt_pwd.setText(preferences.getString("passWord", ""));
		} else {
			iv_remember_pwd.setImageResource(R.drawable.close);
			edt_pwd.setText("");
		}
	}

	private void setListener() {
		login.setOnClickListener(this);
		iv_remember_pwd.setOnClickListener(this);
		tv_to_reg.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
		tv_cyzh.setOnClickListener(this);
	}

	private void initView() {
		tv_cyzh = (TextView) findViewById(R.id.tv_cyzh);
		edt_qyzh = (EditText) findViewById(R.id.edt_qyzh);
		edt_grzh = (EditText) findViewById(R.id.edt_grzh);
		edt_pwd = (EditText) findViewById(R.id.edt_pwd);
		iv_remember_pwd = (ImageView) findViewById(R.id.iv_remember_pwd);
		login = (TextView) findViewById(R.id.login);
		tv_to_reg = (TextView) findViewById(R.id.tv_to_reg);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cyzh:
				Intent intent = new Intent(this, OftenUseNumActivity.class);
				startActivityForResult(intent, 113);
				break;
			case R.id.iv_remember_pwd:
				// The toggle is written to first_pref at once, along with the current account
				// fields, so the choice is kept even if no login follows. Turning it off removes
				// the stored password.
				if (isRemenber) {
					iv_remember_pwd.setImageResource(R.drawable.close);
					isRemenber = false;
				} else {
					iv_remember_pwd.setImageResource(R.drawable.open);
					isRemenber = true;
				}
				preferences.edit();
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("isRemenber", isRemenber);
				if (isRemenber) {
					edit.putString("passWord", edt_pwd.getText().toString());
				} else {
					edit.remove("passWord");
				}
				edit.putString("qyzh", edt_qyzh.getText().toString());
				edit.putString("grzh", edt_grzh.getText().toString());
				edit.commit();
				break;
			case R.id.login:
				login();
				break;
			case R.id.tv_to_reg:
				toReg();
				break;
			case R.id.tv_forget_pwd:
				toForgetPwd();
				break;
		}
	}

	private void toForgetPwd() {
		openActivity(ForgetPasswordActivity.class);
	}

	private void toReg() {
		openActivity(RegisterActivity.class);
	}

	/**
	 * checked() also fills qyNumber, grNumber and password from the fields, so it must run before
	 * the request entity is built.
	 */
	private void login() {
		if (checked()) {
			reqEntity = new LoginRequestEntity();
			reqEntity.setCompanyCount(qyNumber);
			reqEntity.setEmployeeCount(grNumber);
			reqEntity.setEmployeePassword(password);
			Utils.showWaitingDialog(this, "", "正在登录，请稍候...");
			new RequestLogin(new MyHandler() {
				@Override
				public void dispatchMessage(Message msg) {
					Utils.closeWaitingDialog();
					// Each failure is reported in its own way: a wrong login shows a toast, a
					// timeout opens a dialog and a connection failure shows a different toast.
					switch (msg.what) {
						case ConnectionConfig.RETURN_FAILURE:
							Toast.makeText(LoginActivity.this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();
							break;
						case ConnectionConfig.CONNECT_TIME_OUT:
							showErrorDialog(msg.obj.toString());
							break;
						case ConnectionConfig.CONNECT_FAILURE:
							Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
							break;
						case ConnectionConfig.RETURN_SUCCESS:
							LoginResponseEntity responseEntity = (LoginResponseEntity) msg.obj;
							ComEmployeeVo userInfo = responseEntity.getObject();
							// The password and company account are attached to the returned user
							// before it is saved and placed on DiningMasterApplication, so later
							// readers of userInfo get them.
							userInfo.setPassword(password);
							userInfo.setQyZhanghao(qyNumber);
							Utils.SaveUserInfo(userInfo);
							DiningMasterApplication.userInfo = userInfo;
							initJPush();
							getAllColleges();
							saveOftenUseNum();
							LoginActivity.this.setResult(Activity.RESULT_OK);
							preferences.edit();
							SharedPreferences.Editor edit = preferences.edit();
							edit.putBoolean("isRemenber", isRemenber);
							if (isRemenber) {
								edit.putString("passWord", edt_pwd.getText().toString());
							} else {
								edit.remove("passWord");
							}
							edit.putString("qyzh", edt_qyzh.getText().toString());
							edit.putString("grzh", edt_grzh.getText().toString());
							edit.commit();
							break;
					}
					// The base handler runs after every branch, including the failure branches.
					super.dispatchMessage(msg);
				}

				@Override
				public void onLoginTimeOut() {
					super.onLoginTimeOut();
				}
			}, reqEntity).start();
		}
	}

	/**
	 * Values are trimmed before the checks. The first empty field shows its toast and stops the
	 * checks.
	 */
	private boolean checked() {
		qyNumber = edt_qyzh.getText().toString().trim();
		grNumber = edt_grzh.getText().toString().trim();
		password = edt_pwd.getText().toString().trim();
		if (TextUtils.isEmpty(qyNumber)) {
			Utils.showToast("请输入企业账号");
			return false;
		} else if (TextUtils.isEmpty(grNumber)) {
			Utils.showToast("请输入个人账号");
			return false;
		} else if (TextUtils.isEmpty(password)) {
			Utils.showToast("请输入密码");
			return false;
		}
		return true;
	}

	/**
	 * 保存常用帐号密码
	 */
	private void saveOftenUseNum() {
		String qyzh = edt_qyzh.getText().toString();
		String grzh = edt_grzh.getText().toString();
		// The password goes into the saved list only when remember is on; otherwise an empty
		// string is stored in its slot.
		String paw = isRemenber ? edt_pwd.getText().toString() : "";
		String isRemeberPaw;
		if (isRemenber) {
			isRemeberPaw = "true";
		} else {
			isRemeberPaw = "false";
		}


		SharedPreferences preferences = getSharedPreferences("oftenuseNum", Context.MODE_PRIVATE);
		String qyzhs = preferences.getString("qyzh", "");
		String grzhs = preferences.getString("grzh", "");
		String paws = preferences.getString("paw", "");
		String remeberPaws = preferences.getString("isR", "");
		sb_qyzh.setLength(0);
		sb_grzh.setLength(0);
		sb_paw.setLength(0);
		sb_isRemeberPaw.setLength(0);
		sb_qyzh.append(qyzhs);
		sb_grzh.append(grzhs);
		sb_paw.append(paws);
		sb_isRemeberPaw.append(remeberPaws);

		// A limit of -1 keeps trailing empty strings. Each entry is written with a trailing comma,
		// so "a,b," splits into a, b and an empty string, and the check below skips that last
		// empty slot. The four arrays are indexed together, which relies on them having the same
		// length.
		String[] qyzh_args = sb_qyzh.toString().split(",", -1);
		String[] grzh_args = sb_grzh.toString().split(",", -1);
		String[] paw_args = sb_paw.toString().split(",", -1);
		String[] isRemeberPaw_args = sb_isRemeberPaw.toString().split(",", -1);
		List<Account> accounts = new ArrayList<Account>();
		for (int i = 0; i < qyzh_args.length; i++) {
			Account account = new Account();
			if (!qyzh_args[i].equals("")) {
				account.qyzh = qyzh_args[i];
				account.grzh = grzh_args[i];
				account.paw = paw_args[i];
				account.isRemeberPaw = isRemeberPaw_args[i];
				accounts.add(account);
			}
		}

		Account account2Add = new Account();
		account2Add.qyzh = qyzh;
		account2Add.grzh = grzh;
		account2Add.paw = paw;
		account2Add.isRemeberPaw = isRemeberPaw;

		boolean isFinded = false;
		boolean isDoNothing = false;
		// The account is matched on both company and personal account. A different password
		// updates the password and the flag; the same password with a different flag updates only
		// the flag; if both match, nothing is written. Example: the same accounts with remember
		// turned off (password now empty) updates that entry in place instead of adding a new one.
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.get(i).qyzh.equals(account2Add.qyzh) && accounts.get(i).grzh.equals(account2Add.grzh)) {
				if (!accounts.get(i).paw.equals(account2Add.paw)) {
					isFinded = true;
					accounts.get(i).paw = account2Add.paw;
					accounts.get(i).isRemeberPaw = account2Add.isRemeberPaw;
				} else {
					if (!accounts.get(i).isRemeberPaw.equals(account2Add.isRemeberPaw)) {
						isFinded = true;
						accounts.get(i).isRemeberPaw = account2Add.isRemeberPaw;
					} else {
						isDoNothing = true;
					}
				}
				break;
			}
		}
		// When something changed, all four strings are rebuilt from the list, each entry followed
		// by a comma, and written together.
		if (!isDoNothing) {
			if (!isFinded) {
				accounts.add(account2Add);
			}

			StringBuffer qyzh_2_add = new StringBuffer();
			StringBuffer grzh_2_add = new StringBuffer();
			StringBuffer paw_2_add = new StringBuffer();
			StringBuffer isRemeberPaw_2_add = new StringBuffer();
			for (Account accountInList : accounts) {
				qyzh_2_add.append(accountInList.qyzh + ",");
				grzh_2_add.append(accountInList.grzh + ",");
				paw_2_add.append(accountInList.paw + ",");
				isRemeberPaw_2_add.append(accountInList.isRemeberPaw + ",");
			}

			SharedPreferences preference = getSharedPreferences("oftenuseNum", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preference.edit();
			editor.putString("qyzh", qyzh_2_add.toString());
			editor.putString("grzh", grzh_2_add.toString());
			editor.putString("paw", paw_2_add.toString());
			editor.putString("isR", isRemeberPaw_2_add.toString());
			editor.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 113:
					// The password is refilled and remember turned on only when the returned
					// isRemeberPaw extra is the string "true"; otherwise the password field is
					// cleared.
					if (resultIntent.getStringExtra("isRemeberPaw").equals("true")) {
						edt_qyzh.setText(resultIntent.getStringExtra("qyzh"));
						edt_grzh.setText(resultIntent.getStringExtra("grzh"));
						edt_pwd.setText(resultIntent.getStringExtra("paw"));
						iv_remember_pwd.setImageResource(R.drawable.open);
						isRemenber = true;
					} else {
						edt_qyzh.setText(resultIntent.getStringExtra("qyzh"));
						edt_grzh.setText(resultIntent.getStringExtra("grzh"));
						iv_remember_pwd.setImageResource(R.drawable.close);
						isRemenber = false;
						edt_pwd.setText("");
					}
					break;
			}
		}
	}

	/**
	 * One row of the parallel saved-account strings; isRemeberPaw holds "true" or "false" as text.
	 */
	class Account {
		String qyzh;
		String grzh;
		String paw;
		String isRemeberPaw;
	}
}
