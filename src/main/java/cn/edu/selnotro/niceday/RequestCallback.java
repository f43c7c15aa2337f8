/*
 * Receives results and supplies request input, keyed by request id. onSuccess and onFail must be
 * implemented, while each post and parameter hook returns null by default, which AsyncHttp treats
 * as nothing to send.
 */
package cn.edu.selnotro.niceday;

import android.graphics.Bitmap;
import android.view.View;

import cn.edu.selnotro.niceday.utils.RequestParameter;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public abstract class RequestCallback {
	public abstract void onSuccess(int id, Object obj);
	public abstract void onFail(int id, Exception e);
	public byte[] postByteArrayContent(int id) { return null; }
	public Bitmap postBitmapContent(int id) { return null; }
	public String postFileContent(int id) { return null; }
	public ArrayList<String> postArrayFileContent(int id) { return null; }
	public View postScreenShot(int id){ return null; }
	public ArrayList<RequestParameter> getParameter(int id){ return null; }
	public ArrayList<BasicNameValuePair> getPostParameter(int id){ return null; }
}
