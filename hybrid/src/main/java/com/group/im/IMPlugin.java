package com.group.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.nornevel.utils.SharedPreferencesHelper;
import com.im.chat.business.LoginBusiness;
import com.im.chat.util.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.cordova.hellocordova.MainActivity;
import io.cordova.hellocordova.im.PushUtil;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPlugin extends CordovaPlugin {
	
	private static final String TAG = IMPlugin.class.getSimpleName();
	private Context context;
	
	
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		context = cordova.getActivity();
		FileUtil.initContext(context);
	}

	@Override
	public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
		
		Log.d("IMPlugin", "execute --> action:" + action);
		
		if("C2C".equals(action)){
			String peer =args.get(0).toString();
			String titleStr = args.get(1).toString();
			String headStr = args.get(2).toString();
			MainActivity mainActivity = (MainActivity)context;
			mainActivity.navToChat(cordova.getActivity(),peer,
					titleStr,TIMConversationType.C2C);
			TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);  //获取单聊会话
			conversation.setReadMessage();
			
			SharedPreferences sp = cordova.getActivity().getSharedPreferences("Datadefault",
		            Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = sp.edit();
		    editor.putString("keyname",headStr);
		    editor.commit();

			return true;
		}else if("Group".equals(action)){
			String peer =args.get(0).toString();
			String titleStr = args.get(1).toString();
			MainActivity mainActivity = (MainActivity)context;
			mainActivity.navToChat(cordova.getActivity(),peer,
					titleStr,TIMConversationType.Group);
			TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, peer);  //获取群聊会话
			conversation.setReadMessage();
			return true;
		}else if("saveImageToAlbum".equals(action)){
			String filePath =args.get(0).toString();
			String filename = args.get(1).toString();
			int tag = ImgDonwload.donwloadImg(cordova.getActivity(),filePath,filename);
			callbackContext.success(tag);
			return  true;
		}else if("SetGroupIsDisturb".equals(action)) {
			final String peer =args.get(0).toString();
			final int isDisturb = Integer.parseInt(args.get(1).toString());
			TIMGroupReceiveMessageOpt receiveMessageOpt ;
			if(isDisturb==1){
				 receiveMessageOpt = TIMGroupReceiveMessageOpt.ReceiveNotNotify;
			}else{
				 receiveMessageOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
			}
			TIMGroupManager.getInstance().modifyReceiveMessageOpt(peer,
				receiveMessageOpt, new TIMCallBack() {
					@Override
					 public void onError(int code, String desc) {
					    	 callbackContext.error("onError: code:" + code + " desc:" + desc);
					    }
				    @Override
				    public void onSuccess() {
				    	callbackContext.success();
				    }
			});
			  return true;
		}else if("Conversation".equals(action)){
			List<TIMConversation> ConversationList = TIMManager.getInstance().getConversionList();
			conversationList(callbackContext, ConversationList);
			 
		}else if("Login".equals(action)){
			final String userId = args.get(0).toString();
			final String userSig = args.get(1).toString();
			SharedPreferencesHelper.getInstance().saveData("userId",userId);
			SharedPreferencesHelper.getInstance().saveData("userSig",userSig);
			if(LoginBusiness.isLoginForIM()){
				//退出IM
				LoginBusiness.logoutIm(new TIMCallBack() {
					@Override
					public void onError(int i, String s) {
						Log.d(TAG,"onError: i:"+i+" s:"+s);
						login(userId,userSig,callbackContext);
					}
					@Override
					public void onSuccess() {

						Log.d(TAG,"onSuccess");
						login(userId,userSig,callbackContext);
					}
				});
			}else{
				login(userId,userSig,callbackContext);
			}
			 return true;
		}else if("deleteConversationAndLocalMsgs".equals(action)){
			String peer =args.get(0).toString();
			String type =args.get(1).toString();
			TIMConversationType typeE = null;
			if("Group".equals(type)){
				typeE =TIMConversationType.Group;
			}else if("C2C".equals(type)){
				typeE =TIMConversationType.C2C;
			}
			TIMManager.getInstance().deleteConversationAndLocalMsgs(typeE,peer);
			return true;
		}else if("getUnreadMessageNum".equals(action)) {
			List<TIMConversation> ConversationList = TIMManager.getInstance().getConversionList();
			long temp = 0;
			for(TIMConversation t:ConversationList){
				if(t.getType().equals(TIMConversationType.Group)){
					temp = temp + t. getUnreadMessageNum ();
				}else if(t.getType().equals(TIMConversationType.C2C)){
					temp = temp + t. getUnreadMessageNum ();
				}
			}
			callbackContext.success(temp+"");
			return true;
		}else if("GetCurrentWifi".equals(action)){
			JSONObject json = new JSONObject();
			WifiInfo wifiInfo =  getConnectWifiSsid();
			String ssid = String.valueOf(wifiInfo.getSSID());
			if(ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")){
				ssid = ssid.substring(1, ssid.length() - 1);
			}
			json.put("SSIDDATA", String.valueOf(wifiInfo.getMacAddress()));
			json.put("BSSID", String.valueOf(wifiInfo.getBSSID()));
			json.put("SSID", ssid);
			callbackContext.success(json.toString());

		}else if("GetCurrentPosition".equals(action)){
			MainActivity mainActivity = (MainActivity)context;
			mainActivity.getCurrentPositionInstance();
			callbackContext.success("true");
			return  true;
		}else if("Logout".equals(action)){
			TIMManager.getInstance().logout();
			return true;
		}
		
		
		return false;
	}
	
	
	
	private void conversationList(final CallbackContext callbackContext,List<TIMConversation> ConversationList) throws JSONException{
		
		try {
			
			long count = TIMManager.getInstance().getConversationCount();
			JSONObject r = new JSONObject();
			r.put("success", "true");
			JSONArray jsonArray = new JSONArray();
			for(TIMConversation t:ConversationList){
				JSONObject js = new JSONObject();
				js.put("identifer", t.getIdentifer());
				js.put("peer", t.getPeer());
				js.put("type", t.getType().name());
				List<TIMMessage> msgList = t.getLastMsgs(1);
				if(msgList!=null && msgList.size()>0){
					TIMMessage m = msgList.get(0);
					js.put("isSelf", m.isSelf());
					js.put("timestamp", m.timestamp()*1000);
					js.put("isRead", m.isRead());
					String msgStr="";
					//遍历取得每条消息的元素，不同的元素进行不同的解析
					for(int i = 0; i < m.getElementCount(); ++i){
						TIMElem elem = m.getElement(i);
						TIMElemType elemType = elem.getType();
						if(elemType==TIMElemType.Text){
							TIMTextElem e = (TIMTextElem) elem;
							msgStr+=e.getText();
						}else if(elemType==TIMElemType.Image){
							msgStr += "[图片]";
						}else if (elemType==TIMElemType.Face){
							msgStr += "[表情]";
						}
						if(elemType==TIMElemType.Sound){
							msgStr += "[语音]";
						}else{
							msgStr+="";
						}
					}
					js.put("msg", msgStr);
				}
				jsonArray.put(js);
			}
			r.put("ConversationList", jsonArray);
			r.put("count", count);
			callbackContext.success(r);
			
		} catch (Exception e) {
			JSONObject r = new JSONObject();
			r.put("success", "false");
			r.put("errMsg", e.getMessage());
			callbackContext.error(r);
		}
	
	}

	public static void login(final String userId,final String userSig,final CallbackContext callbackContext){
		UserInfo.getInstance().setId(userId);
		UserInfo.getInstance().setUserSig(userSig);
		LoginBusiness.loginIm(UserInfo.getInstance().getId(),UserInfo.getInstance().getUserSig(), new TIMCallBack() {
			@Override
			public void onError(int i, String s) {

				Log.d(TAG,"onError: i:"+i+" s:"+s);
				try {
					JSONObject r = new JSONObject();
					r.put("success", "false");
					r.put("errMsg", "onError: i:"+i+" s:"+s);
					if(callbackContext != null){
						callbackContext.error(r);
					}
				} catch (Exception e) {
					Log.d(TAG,e.getMessage());
				}
			}
			@Override
			public void onSuccess() {
				PushUtil.getInstance();
				Log.d(TAG,"onSuccess");
				try {
					JSONObject r = new JSONObject();
					r.put("success", "true");
					if(callbackContext !=null) callbackContext.success(r);
				} catch (Exception e) {
					Log.d(TAG,e.getMessage());
				}
			}
		});
	}
	
	private WifiInfo getConnectWifiSsid(){
		WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		Log.d("wifiInfo",wifiInfo.toString());
		Log.d("SSID",wifiInfo.getSSID());
		return wifiInfo;
	}
}
