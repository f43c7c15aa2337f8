/*
 * Finds the device's position by posting a JSON request to a fixed URL and reporting the parsed
 * reply through a LocationListener. The request is built from cell tower data, the connected Wi-Fi
 * access point, or GPS coordinates. start picks the path from postType. The GPS path first waits
 * for a GpsTask result and stores its coordinates in fields. AsyncHttp jobs run on the shared
 * DefaultThreadPool, and requestCallback both builds the body for each call ID and turns the reply
 * into an MLocation or a failure.
 */
package cn.edu.selnotro.niceday.location;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import cn.edu.selnotro.niceday.AsyncHttp;
import cn.edu.selnotro.niceday.DefaultThreadPool;
import cn.edu.selnotro.niceday.RequestCallback;

import com.selnotro.baselib.MyLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {
	public static final int DO_APN = 0;
	public static final int DO_WIFI = 1;
	public static final int DO_GPS = 2;

	/**
	 * One of DO_APN, DO_WIFI or DO_GPS. It selects both the request path in start and the failure
	 * code passed to the listener.
	 */
	private int postType = -1;
	private String URL = "http://www.google.com/loc/json";
	private Context mContext = null;

	private LocationListener listener = null;

	/**
	 * Written by the GPS callback before its request is queued, then read by postByteArrayContent
	 * when building the DO_GPS body.
	 */
	private double longitude = 0;
	private double latitude = 0;

	public LocationHelper(Context mContext, int postType,
			LocationListener listener) {
		this.postType = postType;
		this.mContext = mContext;
		this.listener = listener;
	}

	/**
	 * Non-GPS types queue the request at once. For DO_GPS the request is only queued after GpsTask
	 * calls back with non-null data.
	 */
	public void start() {
		if (postType == DO_GPS) {
			new GpsTask(mContext, new GpsTaskCallBack() {

				@Override
				public void gpsConnected(GpsTask.GpsData gpsdata) {
					if (gpsdata != null) {
						longitude = gpsdata.getLongitude();
						latitude = gpsdata.getLatitude();

						// The literal 2 equals DO_GPS, so the body builder takes the doGps branch
						// with the coordinates just stored.
						AsyncHttp httpget = new AsyncHttp(2, URL,
								requestCallback, 3);
						DefaultThreadPool.getInstance().execute(httpget);

					} else {
						// A null fix is reported the same way as a timeout: onLocationFailed with
						// postType.
						if (listener != null) {
							listener.onLocationFailed(postType);
						}
					}
				}

				@Override
				public void gpsConnectedTimeOut() {
					if (listener != null) {
						listener.onLocationFailed(postType);
					}
				}
			}, 3000L);
		} else {
			AsyncHttp httpget = new AsyncHttp(postType, URL, requestCallback, 3);
			DefaultThreadPool.getInstance().execute(httpget);
		}
	}

	/**
	 * A single instance serves every request from this helper. It tells the request types apart
	 * only by the callID it is handed.
	 */
	private RequestCallback requestCallback = new RequestCallback() {
		@Override
		public void onSuccess(int callID, Object result) {
			MyLogger.getInstance().e(
					callID + " ====onSuccess==== " + result.toString());
			if (listener != null) {
				// parseLocation returns null when the reply is not the expected JSON, so
				// onLocationSuccess can receive a null location.
				listener.onLocationSuccess(callID,
						parseLocation(result.toString()));
			}

			switch (callID) {
			case DO_APN:
				break;
			case DO_WIFI:
				break;
			case DO_GPS:
				break;
			default:
				break;
			}
		}

		@Override
		public void onFail(int callID, Exception e) {
			MyLogger.getInstance().e(
					callID + " ====onFail==== " + e.toString());
			if (listener != null) {
				listener.onLocationFailed(callID);
			}
			switch (callID) {
			case DO_APN:
				break;
			case DO_WIFI:
				break;
			case DO_GPS:
				break;
			default:
				break;
			}
		}

		@Override
		public byte[] postByteArrayContent(int callID) {
			byte[] content = null;
			JSONObject json = null;
			switch (callID) {
			case DO_APN:
				json = doApn();
				if (json != null) {
					content = json.toString().getBytes();
				}
				break;
			case DO_WIFI:
				json = doWifi();
				if (json != null) {
					content = json.toString().getBytes();
				}
				break;
			case DO_GPS:
				json = doGps(latitude, longitude);
				if (json != null) {
					content = json.toString().getBytes();
				}
				break;
			default:
				break;
			}
			System.out.println("================json.toString() "
					+ String.valueOf(json));
			return content;
		}

	};

	/**
	 * A missing "location" object or "access_token" makes org.json throw. The catch then turns the
	 * whole result into null. Optional fields such as accuracy and the address parts stay unset
	 * when absent.
	 */
	private MLocation parseLocation(String data) {
		MLocation location = null;
		try {
			location = new MLocation();
			JSONObject json = new JSONObject(data);
			JSONObject lca = json.getJSONObject("location");
			location.Access_token = json.getString("access_token");
			if (lca != null) {
				if (lca.has("accuracy")) {
					location.Accuracy = lca.getString("accuracy");
				}
				if (lca.has("longitude")) {
					location.Longitude = lca.getDouble("longitude");
				}
				if (lca.has("latitude")) {
					location.Latitude = lca.getDouble("latitude");
				}
				if (lca.has("address")) {
					JSONObject address = lca.getJSONObject("address");
					if (address != null) {
						if (address.has("region")) {
							location.Region = address.getString("region");
						}
						if (address.has("street_number")) {
							location.Street_number = address
									.getString("street_number");
						}
						if (address.has("country_code")) {
							location.Country_code = address
									.getString("country_code");
						}
						if (address.has("street")) {
							location.Street = address.getString("street");
						}
						if (address.has("city")) {
							location.City = address.getString("city");
						}
						if (address.has("country")) {
							location.Country = address.getString("country");
						}
					}
				}
			}
		} catch (Exception e) {
			location = null;
		}
		return location;
	}

	/**
	 * Wraps the given coordinates with the same version, host, language and request_address header
	 * that doApn and doWifi use.
	 */
	private JSONObject doGps(double lat, double lng) {
		JSONObject holder = new JSONObject();
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");
			holder.put("address_language", "zh_CN");
			holder.put("request_address", true);
			JSONObject data = new JSONObject();
			data.put("latitude", lat);
			data.put("longitude", lng);
			holder.put("location", data);
		} catch (JSONException e) {
			holder = null;
		}
		return holder;

	}

	@SuppressWarnings("deprecation")
	private JSONObject doApn() {
		JSONObject holder = new JSONObject();
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");
			holder.put("address_language", "zh_CN");
			holder.put("request_address", true);

			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			GsmCellLocation gcl = (GsmCellLocation) tm.getCellLocation();

			if (gcl == null) {
				holder = null;
			} else {
				int cid = gcl.getCid();
				int lac = gcl.getLac();
				// The operator string is split by position. For "31026", the first three digits
				// give mcc 310 and the next two give mnc 26.
				int mcc = Integer.valueOf(tm.getNetworkOperator().substring(0,
						3));
				int mnc = Integer.valueOf(tm.getNetworkOperator().substring(3,
						5));

				JSONArray array = new JSONArray();
				JSONObject data = new JSONObject();
				data.put("cell_id", cid);
				data.put("location_area_code", lac);
				data.put("mobile_country_code", mcc);
				data.put("mobile_network_code", mnc);
				array.put(data);
				holder.put("cell_towers", array);
			}

		} catch (Exception e) {
			holder = null;
		}

		return holder;

	}

	/**
	 * Reports only the currently connected access point. A null BSSID yields null, and
	 * signal_strength and age are fixed values. Only JSONException is caught here.
	 */
	private JSONObject doWifi() {
		JSONObject holder = new JSONObject();
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com");
			holder.put("address_language", "zh_CN");
			holder.put("request_address", true);

			WifiManager wifiManager = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);

			if (wifiManager.getConnectionInfo().getBSSID() == null) {
				holder = null;
			} else {
				JSONArray array = new JSONArray();
				JSONObject data = new JSONObject();
				data.put("mac_address", wifiManager.getConnectionInfo()
						.getBSSID());
				data.put("signal_strength", 8);
				data.put("age", 0);
				array.put(data);
				holder.put("wifi_towers", array);
			}

		} catch (JSONException e) {
			holder = null;
		}

		return holder;
	}

}
