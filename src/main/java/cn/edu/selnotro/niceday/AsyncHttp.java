/*
 * Runs a single HTTP request inside run() and reports the outcome to a RequestCallback, tagging
 * every call with the integer id given at construction. run picks the path by httpType: 3 posts
 * URL-encoded form pairs through the Apache client, and any other value goes through
 * HttpURLConnection. That path appends query parameters, can upload a raw or multipart body, and
 * either reads the reply as text or hands the open connection to the callback. Both paths attach
 * the session cookie and token kept in static fields of DefaultThreadPool, and javaHttp replaces
 * that cookie when the server sends a new JSESSIONID. Caught I/O errors become onFail calls
 * instead of propagating.
 */
package cn.edu.selnotro.niceday;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.edu.selnotro.niceday.exception.RequestException;
import cn.edu.selnotro.niceday.utils.RequestParameter;
import cn.edu.selnotro.niceday.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AsyncHttp extends BaseRequest {

	/**
	 * Selects the transport: 3 is routed to apachePost by run and means POST inside javaHttp, 2
	 * hands the open connection to onSuccess instead of reading text, and any other value is a GET
	 * whose body is read as text.
	 */
	private int httpType = 1;
	/**
	 * Passed back on every callback call, so one RequestCallback can tell several requests apart.
	 */
	private int clientID = -1;
	/**
	 * Holds the callback's query parameters only while javaHttp builds the URL; it is cleared and
	 * nulled right after.
	 */
	private ArrayList<RequestParameter> parameter;
	private String end = "\r\n";
	private String twoHyphens = "--";
	/**
	 * Multipart separator: each part starts with "--*****" plus CRLF, and the body ends with
	 * "--*****--". The same value goes into the Content-Type header, so header and body stay in
	 * step only through this one field.
	 */
	private String boundary = "*****"; 
	/**
	 * Sent as the Range header when not empty, for example "bytes=100-"; a 206 reply is then
	 * accepted like 200.
	 */
	private String range = "";

	/**
	 * With parseHandler null, a text response reaches onSuccess as the raw String.
	 */
	public AsyncHttp(int ID, String url, RequestCallback requestCallback, int httptype) {
		this.parseHandler = null;
		this.url = url;
		this.clientID = ID;
		this.requestCallback = requestCallback;
		this.httpType = httptype;
	}
	
	/**
	 * Same as the first constructor, plus a Range value for partial downloads.
	 */
	public AsyncHttp(int ID, String url, RequestCallback requestCallback, int httptype, String rangeStr) {
		this.parseHandler = null;
		this.url = url;
		this.clientID = ID;
		this.requestCallback = requestCallback;
		this.httpType = httptype;
		this.range = rangeStr;
	}

	/**
	 * With a handler, a text response is parsed first, and onSuccess receives the parsed object.
	 */
	public AsyncHttp(ParseHandler handler, int ID, String url, RequestCallback requestCallback, int httptype) {
		this.parseHandler = handler;
		this.url = url;
		this.clientID = ID;
		this.requestCallback = requestCallback;
		this.httpType = httptype;
	}

	@Override
	public void run() {
		if(httpType == 3){
			apachePost();
		}else{
			javaHttp();
		}
		super.run();
	}

	/**
	 * Sends the callback's form pairs as a UTF-8 application/x-www-form-urlencoded body and reads
	 * a 200 reply as UTF-8 text for onSuccess. Any other status gives onFail a code-8
	 * RequestException, while caught exceptions are passed to onFail as they are, unwrapped.
	 */
	private void apachePost(){
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		
		try {
			if (requestCallback != null) {
				ArrayList<BasicNameValuePair> params = requestCallback.getPostParameter(clientID);
				if (null != params && params.size() > 0) {
					HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
					httpPost.setEntity(entity);
					Utils.getLogger().e(params.size() + " postSize===============url: "+url);
					// Empties the list the callback returned once the entity is built, so a
					// callback that hands out the same list each time gets an empty one the next
					// time.
					params.clear();
				}
			}
			
			// Cookie and token come from static fields shared by every request; an empty string is
			// treated like null and sends no header.
			if (DefaultThreadPool.JSESSIONID != null && !DefaultThreadPool.JSESSIONID.equals("")) {
				httpPost.addHeader("Cookie", DefaultThreadPool.JSESSIONID);
				Utils.getLogger().e("============Cookie===: set");
			}
			if (DefaultThreadPool.TOKENID != null && !DefaultThreadPool.TOKENID.equals("")) {
				httpPost.addHeader("token", DefaultThreadPool.TOKENID);
				Utils.getLogger().e("============token===: set");
			}
			// The connect timeout comes from BaseRequest; the socket read timeout is fixed at
			// 30000 ms here, whereas javaHttp uses readTimeout.
			httpclient.getParams().setParameter("http.connection.timeout", connectTimeout);
			httpclient.getParams().setParameter("http.socket.timeout", 30000);
			// 请求httppost
			HttpResponse response = httpclient.execute(httpPost);
			// Only 200 counts as success here; javaHttp also accepts 206.
			if(response.getStatusLine().getStatusCode() == 200){
				String result = EntityUtils.toString(response.getEntity(), "UTF-8");
				
				if (requestCallback != null) {
					requestCallback.onSuccess(clientID,result);
				}
				
				Log.i("HttpPost", "HttpPost方式请求成功，返回数据如下：");
				Log.i("result", result);
			}else{
				RequestException exception = new RequestException(8, "数据读取异常");
				if (requestCallback != null) {
					requestCallback.onFail(clientID,exception);
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (requestCallback != null) {
				requestCallback.onFail(clientID,e);
			}
			Utils.getLogger().e("AsyncHttpGet  post to url :"+url + "  UnsupportedEncodingException "+e.getMessage());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			if (requestCallback != null) {
				requestCallback.onFail(clientID,e);
			}
			Utils.getLogger().e("AsyncHttpGet  post to url :"+url + "  ClientProtocolException "+e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			if (requestCallback != null) {
				requestCallback.onFail(clientID,e);
			}
			Utils.getLogger().e("AsyncHttpGet  post to url :"+url + "  IOException "+e.getMessage());
		} finally{
			if(httpPost != null){
				// Aborting in finally releases the underlying connection on every outcome,
				// including after the entity has been read.
				httpPost.abort();
			}
		}
	}
	
	/**
	 * Returns whatever the platform's default hostname verifier decides for the same host and
	 * session.
	 */
	static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
	    @Override
	    public boolean verify(String hostname, SSLSession session) {
	    	return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	    }
	};
    
	/**
	 * Configures the shared connection field and sets every header before connect, because
	 * HttpURLConnection rejects header changes once connected. For POST it writes the body, then
	 * it reads the headers and status and dispatches to the callback. The finally block
	 * disconnects and nulls url, parseHandler and requestCallback, so each instance serves one
	 * request and a new one must be built for the next.
	 */
	private void javaHttp() {
		if (requestCallback != null) {
			parameter = requestCallback.getParameter(clientID);
			if (null != parameter && parameter.size() > 0) {
				StringBuilder bulider = new StringBuilder();
				for (RequestParameter p : parameter) {
					if (bulider.length() != 0)
						bulider.append("&");
					bulider.append(Utils.encode(p.getName()));
					bulider.append("=");
					bulider.append(Utils.encode(p.getValue()));
				}
				url += "?" + bulider.toString();
				parameter.clear();
			}
			parameter = null;
		}
		Utils.getLogger().e("===============url: " + url);
		try {
			URL path = new URL(url);
			Utils.getLogger().e("=========0000000============JSESSIONID: "+(DefaultThreadPool.JSESSIONID != null ? "set" : "null"));
			if(path.getProtocol().toLowerCase().equals("https")){
				connection = (HttpsURLConnection) path.openConnection();
			} else {
				connection  = (HttpURLConnection) path.openConnection();
			}
			connection.setAllowUserInteraction(false);
			if (DefaultThreadPool.JSESSIONID != null && !DefaultThreadPool.JSESSIONID.equals("")) {
				connection.setRequestProperty("Cookie", DefaultThreadPool.JSESSIONID );
				Utils.getLogger().e("============Cookie===: set");
			}
			if (DefaultThreadPool.TOKENID != null && !DefaultThreadPool.TOKENID.equals("")) {
				connection.setRequestProperty("token", DefaultThreadPool.TOKENID);
				Utils.getLogger().e("============token===: set");
			}
			connection.setDoInput(true);// 设置是否需要输入输出流
			// POST disables caching and enables the output stream that the body is written to
			// after connect; GET allows cached responses.
			if(httpType == 3){
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
			}else{
				connection.setDoOutput(false);
				connection.setRequestMethod("GET");
				connection.setUseCaches(true);
			}
			connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			connection.setRequestProperty("Accept-Language", "zh-CN");  
			connection.setInstanceFollowRedirects(true);
			// Multipart is declared only for POST with no raw byte content. postByteArrayContent
			// is called again when the body is written, so header and body agree only if both
			// calls return the same thing.
			if(httpType == 3 && requestCallback != null && requestCallback.postByteArrayContent(clientID) == null){
				connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			}else{
				connection.setRequestProperty("Content-Type", "*/*; charset=UTF-8");
			}
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setConnectTimeout(connectTimeout); // 连接超时时间
			connection.setReadTimeout(readTimeout); // 读取超时时间
			connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			if(!TextUtils.isEmpty(range)){
			    connection.setRequestProperty("Range", range);
				Utils.getLogger().e("====================setRequestProperty range "+range);
			}
			Utils.getLogger().e("=========11111111============");
			// From here on headers can't change; the body, if any, is written next, and reading
			// the response headers below fetches the reply.
			connection.connect(); // 开启连接
			Utils.getLogger().e("=========2222222============");
			if(httpType == 3){
				if (requestCallback != null) {
					// Nothing is written when there is no callback, even for POST.
					DataOutputStream out = new DataOutputStream(connection.getOutputStream());
					byte[] content = requestCallback.postByteArrayContent(clientID);
					// Raw bytes form the whole body, with no multipart framing.
					if(content != null){
						out.write(content);
					}else{
						// Upload source, first one present wins: bitmap, then a view screenshot,
						// then one file path, then a list of paths. If none is present, an empty
						// part named "xxx.png" is still sent.
						Bitmap bitmap = null;
						View view = null;
						String pathName = null;
						ArrayList<String> pathNameArray = null;
						String filename = "xxx.png";
						ByteArrayOutputStream baos = null;
						content = null;
						if((bitmap = requestCallback.postBitmapContent(clientID)) != null){
							baos = new ByteArrayOutputStream();
							// PNG is lossless, so the quality argument 100 does not change the
							// bytes.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
							content = baos.toByteArray();
							baos.close();
						}else{
							if((view = requestCallback.postScreenShot(clientID)) != null){
								view.setDrawingCacheEnabled(true);
								// A view whose drawing cache can't be built aborts the upload with
								// an IOException, which the last catch reports as code 8.
								if(view.getDrawingCache() == null){
									throw new IOException("drawing cache unavailable");
								}
								bitmap = Bitmap.createBitmap(view.getDrawingCache());
								if(bitmap != null){
									baos = new ByteArrayOutputStream();
									bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
									content = baos.toByteArray();
									bitmap.recycle();
									baos.close();
								}
							}else{
								if(!TextUtils.isEmpty(pathName = requestCallback.postFileContent(clientID))){
									pathNameArray = new ArrayList<String>();
									pathNameArray.add(pathName);
									// The part's file name keeps only the path's extension:
									// "/sdcard/a/photo.jpg" gives "xxx.jpg". A path with no dot,
									// or whose only dot is its first character, keeps "xxx.png".
									int index = pathName.lastIndexOf(".");
				                    if(index >0){
				                       filename ="xxx"+pathName.substring(index);
				                    }
								}else{
									pathNameArray = new ArrayList<String>();
									pathNameArray = requestCallback.postArrayFileContent(clientID);
									if(pathNameArray != null && pathNameArray.size() > 0){
										// The file name comes from the first path only and is
										// reused for every part in the list.
										pathName = pathNameArray.get(0);
										if(!TextUtils.isEmpty(pathName)){
											int index = pathName.lastIndexOf(".");
						                    if(index >0){
						                       filename ="xxx"+pathName.substring(index);
						                    }
										}
									}else {
										pathNameArray = null;
									}
								}
							}
						}
						// Opening boundary and part headers: CRLF ends each header line, and an
						// empty line separates the headers from the payload.
						out.writeBytes(twoHyphens + boundary + end);
		
						out.writeBytes("Content-Disposition: form-data; name=\"myFile\";fileName=\"" +filename+"\"" +end);
		            out.writeBytes("Content-Type: application/octet-stream; charset=UTF-8"+end);
				        out.writeBytes(end);   
						if(content != null){
							out.write(content);
						}else{
							if(pathNameArray != null){
								int len = pathNameArray.size();
								boolean firstFile = true;
								// Empty paths and paths that aren't regular files are skipped
								// without a part. firstFile stays true until a file is written, so
								// the first existing file uses the header written above; with
								// paths [missing, b.txt], b.txt's bytes follow that first header.
								for(int i = 0; i < len; i++){
									pathName = pathNameArray.get(i);
									if(!TextUtils.isEmpty(pathName)){
										File file = new File(pathName);
										if(file != null && file.isFile()){
											// Each later file starts with CRLF and its own part header.
											if(!firstFile){
												out.writeBytes(end);
												out.writeBytes(twoHyphens + boundary + end);
												out.writeBytes("Content-Disposition: form-data; name=\"myFile\";fileName=\"" +filename+"\"" +end);
												out.writeBytes("Content-Type: application/octet-stream; charset=UTF-8"+end);
												out.writeBytes(end);
											}
											firstFile = false;
											FileInputStream fStream = new FileInputStream(file);
											try {
												// Copies in 1024-byte chunks; the last read may be
												// shorter, which is why write takes length.
												byte[] buffer = new byte[1024];
												int length = -1;
												while ((length = fStream.read(buffer)) != -1) {
												     out.write(buffer, 0, length);
												}
											} finally {
												if(fStream != null){
													fStream.close();
												}
											}
											
										}
									}
								}
								// Empties the list the callback returned.
								pathNameArray.clear();
								pathNameArray = null;
							}
							
						}
						// CRLF ends the last payload, and the boundary followed by "--" closes the
						// multipart body.
						out.writeBytes(end);
						out.writeBytes(twoHyphens + boundary + twoHyphens + end);
					}
					out.flush();
					out.close();
				}
			}
			// When several Set-Cookie headers arrive, getHeaderField returns the last one, and
			// only that one is checked for JSESSIONID.
			String cookieVal = connection.getHeaderField("Set-Cookie");
			Utils.getLogger().e("  ===cookieVal===  "+(cookieVal != null ? "set" : "null"));
			Utils.getLogger().e("  ===Content-Type===  "+connection.getHeaderField("Content-Type"));
			// Updating the static JSESSIONID changes the Cookie header of every later request,
			// from any instance.
			if(cookieVal != null && cookieVal.startsWith("JSESSIONID=")){
				int semicolon = cookieVal.indexOf(";");
				// Keeps the session cookie up to the first ";": "JSESSIONID=abc; Path=/" stores
				// "JSESSIONID=abc", which the Cookie header sends back. Other cookies are ignored.
				String sid = cookieVal.substring(0, semicolon >= 0 ? semicolon : cookieVal.length());
				if (sid != null && !sid.equals("")) {
					DefaultThreadPool.JSESSIONID = sid;
				}
			}
			
			
			int statusCode;

			statusCode = connection.getResponseCode();// 指服务器连接结果，正常请求的返回值是200，可以下载网页数据
			Utils.getLogger().e(" ===========33333333==============="+statusCode);
			// 206 is accepted because a Range request is answered with partial content.
			if (statusCode == 200 || statusCode == 206) {
				if(httpType != 2){
					// No charset is given, so the platform default decodes the body; readLine
					// drops line breaks, so "a\nb" arrives as "ab".
					BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					reader.close();
					String ret = sb.toString();
					Utils.getLogger().e("=========ret "+ret);
					if(parseHandler != null){
						// A null parse result counts as failure, and with a callback onFail gets
						// code 8. A non-null result goes to onSuccess even if its text is empty.
						// Without a callback, nothing is reported either way.
						Object obj = parseHandler.handle(ret);
						if(requestCallback != null && obj != null){
							requestCallback.onSuccess(clientID,obj);
						}else{
							if(obj != null && !(obj.toString()).equals("")){
								// 解析结果有效但没有回调，直接结束
							}else{
								RequestException exception = new RequestException(8, "数据读取异常");
								if (requestCallback != null) {
									requestCallback.onFail(clientID,exception);
								}
								// This early return disconnects on its own; finally still runs and
								// finds the field already null.
								connection.disconnect();
				                connection = null;
				                return ;
							}
						}
					}else{
						if (requestCallback != null) {
							requestCallback.onSuccess(clientID,ret);
						}
					}
				}else{
					// 下载模式：把连接交给回调读取
					if (requestCallback != null) {
						Utils.getLogger().e("========444444444============requestCallback "+requestCallback);
						// The connection is disconnected as soon as onSuccess returns, so the
						// callback must read the stream before returning.
						requestCallback.onSuccess(clientID,connection);
					}
				}
			} else {
				// Any other status is reported as code 8 without reading the body.
				RequestException exception = new RequestException(8, "数据读取异常");
				if (requestCallback != null) {
					requestCallback.onFail(clientID,exception);
				}
			}
			// Nulling the field keeps the finally block from disconnecting a second time.
			connection.disconnect();
            connection = null;
		} catch (IllegalArgumentException e) {
			RequestException exception = new RequestException(8, "连接错误");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  onFail  "+e.getMessage());
		} catch (ConnectTimeoutException e) {
			RequestException exception = new RequestException(6, "连接超时");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  onFail  "+e.getMessage());
		} catch (SocketTimeoutException e) {
			RequestException exception = new RequestException(6, "读取超时");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  onFail  "+e.getMessage());
		} catch (UnsupportedEncodingException e) {
			RequestException exception = new RequestException(6, "编码错误");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  UnsupportedEncodingException  "+e.getMessage());
		} catch (HttpHostConnectException e) {
			RequestException exception = new RequestException(2, "连接错误");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  HttpHostConnectException  "+e.getMessage());
		} catch (ClientProtocolException e) {
			RequestException exception = new RequestException(7, "客户端协议异常");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			e.printStackTrace();
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  ClientProtocolException "+e.getMessage());
		} catch (IOException e) {
			RequestException exception = new RequestException(8, "数据读取异常");
			if (requestCallback != null) {
				requestCallback.onFail(clientID,exception);
			}
			e.printStackTrace();
			Utils.getLogger().e("AsyncHttpGet  request to url :"+url + "  IOException  "+e.getMessage());
		} finally{
			if(connection != null ){
				connection.disconnect();
				connection = null;
			}
			this.parseHandler = null;
			this.url = null;
			this.requestCallback = null;
		}
	}
}
