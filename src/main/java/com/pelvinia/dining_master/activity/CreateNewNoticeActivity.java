/*
 * Composes a group notice from a title, content, a receipt toggle and a send range picked in
 * RangeOfTransmissionActivity, and posts it with RequestSendGroupNotice. The right title button
 * sends only once checkInput passes, and isCreated blocks repeat sends while a request is pending.
 * A failure clears isCreated so the user can retry; success shows the server message and closes
 * the screen. The picker returns "range", which is sent, "range_name", which is shown and
 * shortened past two entries, and "rangeID", which is handed back to the picker on the next visit.
 */
package com.pelvinia.dining_master.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.BaseActivity;
import com.pelvinia.dining_master.DiningMasterApplication;
import com.pelvinia.dining_master.R;
import com.pelvinia.dining_master.common.MyHandler;
import com.pelvinia.dining_master.common.Utils;
import com.pelvinia.dining_master.model.SendGroupNoticeRequestEntity;
import com.pelvinia.dining_master.model.SendGroupNoticeResponseEntity;
import com.pelvinia.dining_master.request.RequestSendGroupNotice;

public class CreateNewNoticeActivity extends BaseActivity implements View.OnClickListener{
	private EditText acn_edt_title;
	private EditText acn_edt_content;
	private LinearLayout acn_tv_chaosongfanwei;
	private ImageView acn_iv_isneedok;
	private boolean isneedok;
	/**
	 * Set when a send begins and cleared only on failure, so taps during a pending request, or
	 * after success, do nothing.
	 */
	private boolean isCreated;
	private String title;
	private String content;
	/**
	 * Holds "1" when a receipt is required and "0" otherwise, and is kept in step with isneedok by
	 * the toggle below.
	 */
	private String yesOrno="0";
	/**
	 * Stays null until the picker returns RESULT_OK; checkInput refuses to send while it is null.
	 */
	private String range=null;
    private String rangeID="";
	private TextView ae_tv_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_create_newnotice);
		setTitle("发群通知", 4,9,0,0);
		
		initView();
		setListener();
	}



	private void setListener() {
		getTv_right().setOnClickListener(this);
		getTv_left().setOnClickListener(this);
		acn_tv_chaosongfanwei.setOnClickListener(this);
		acn_iv_isneedok.setOnClickListener(this);
	}



	private void initView() {
		acn_edt_title = (EditText) findViewById(R.id.acn_edt_title);
		acn_edt_content = (EditText) findViewById(R.id.acn_edt_content);
		acn_tv_chaosongfanwei = (LinearLayout) findViewById(R.id.acn_tv_chaosongfanwei);
		acn_iv_isneedok = (ImageView) findViewById(R.id.acn_iv_isneedok);
		ae_tv_name=(TextView)this.findViewById(R.id.ae_tv_name);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:	
			finish();
			break;
		case R.id.tv_title_right: //发送
			if(!isCreated){
			  creatGroupNotice();	
			}
			break;
		case R.id.acn_tv_chaosongfanwei: //抄送范围			
            // The current rangeID goes to the picker so it receives the previous selection.
            startActivityForResult(new Intent(this, RangeOfTransmissionActivity.class).putExtra("rangeID",rangeID), CODE_CHAOSONGFANWEI);
			break;
		case R.id.acn_iv_isneedok:    //是否需要回执
			// Each tap flips the flag and swaps the open/close image together with the "1"/"0"
			// value that is sent.
			isneedok = !isneedok;
			if(isneedok){
				acn_iv_isneedok.setImageResource(R.drawable.open);
				yesOrno="1";
			}else{
				acn_iv_isneedok.setImageResource(R.drawable.close);
				yesOrno="0";
			}
            break;
		default:
			break;
            
		}
	}



	private void creatGroupNotice() {
		if(checkInput()){
			// Set before the request starts, so a second tap arrives while isCreated is true and
			// is ignored.
			isCreated=true;
			SendGroupNoticeRequestEntity  requestEntity=new SendGroupNoticeRequestEntity();
			requestEntity.setContent(content);
			requestEntity.setEmployeeCount(DiningMasterApplication.userInfo.getEmployeeCount());
			requestEntity.setSendRange(range);
			requestEntity.setTitle(title);
			requestEntity.setYesOrNo(yesOrno);
			new RequestSendGroupNotice(new MyHandler() {
	            @Override
	            public void dispatchMessage(Message msg) {
	            	Utils.closeWaitingDialog();
	            	switch (msg.what) {
		                case ConnectionConfig.RETURN_SUCCESS:
		                	SendGroupNoticeResponseEntity responseEntity=(SendGroupNoticeResponseEntity)msg.obj;
		                	Utils.showToast(responseEntity.getMessage());
		                	isCreated=true;
		                	finish();
		                	break;
		                case ConnectionConfig.RETURN_FAILURE:
		                case ConnectionConfig.CONNECT_TIME_OUT:
		                case ConnectionConfig.CONNECT_FAILURE:
		                    // Cleared so that the send button works again after an error.
		                    isCreated=false;
		                    showErrorDialog(msg.obj.toString());
		                    break;
	            }
	                super.dispatchMessage(msg);
	            }

	            @Override
	            public void onLoginTimeOut() {
	                super.onLoginTimeOut();
	            }
	        }, requestEntity).start();
		};
		
	}



	// 检查输入信息
	private boolean checkInput(){
		boolean isFlag = false;
		// Both fields are trimmed, so whitespace-only input counts as empty; the trimmed values
		// are kept in fields that creatGroupNotice reads.
		title=acn_edt_title.getText().toString().trim();
		content=acn_edt_content.getText().toString().trim();
		if(TextUtils.isEmpty(title)){
			Utils.showToast("请输入标题");
		}else if(TextUtils.isEmpty(content)){
			Utils.showToast("请输入内容");
		}else if(range==null){
			Utils.showToast("请选择抄送范围");
		}		
		else {  //全部填写则为true
			isFlag=true;
		};
		return isFlag;
	}

	/**
	 * Request code that ties the range picker's result back to the case in onActivityResult.
	 */
	private static final int CODE_CHAOSONGFANWEI=1;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CODE_CHAOSONGFANWEI: //抄送范围
			// Only RESULT_OK updates the range; backing out of the picker keeps the previous
			// choice.
			if (resultCode == RESULT_OK) {
				range = data.getStringExtra("range");
                // The display names are split on commas. Two or fewer are shown as they are. With
                // "A,B,C,D" the label becomes "A,B等4个部门" when BUMEN is 2, and "A,B等4位同事"
                // otherwise, including when BUMEN is absent and defaults to 0.
                String[] str=data.getStringExtra("range_name").split("[,]");
                if(str.length<=2){
                    ae_tv_name.setText(data.getStringExtra("range_name"));
                }else {
                    if (data.getIntExtra("BUMEN",0)==2) {
                        ae_tv_name.setText(str[0]+","+str[1]+"等"+str.length+"个部门");
                    }else {
                        ae_tv_name.setText(str[0]+","+str[1]+"等"+str.length+"位同事");
                    }
                }
                rangeID=data.getStringExtra("rangeID");
                Log.i("XXX","抄送人："+range);
			}
			break;

		default:
			break;
		}
		
	}
    }
