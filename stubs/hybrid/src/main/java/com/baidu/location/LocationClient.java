// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: start() answers once, on the main thread, with the position the
// device's LocationManager last knew (network provider: TypeNetWorkLocation, gps: TypeGpsLocation, in the
// provider's own coordinates, not converted to bd09ll), or TypeCriteriaException when it knows none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started) return;
				BDLocation fix = fix();
				for (BDLocationListener l : new ArrayList<>(listeners)) {
					l.onReceiveLocation(fix);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation fix() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
				Location l = lm.getLastKnownLocation(p);
				if (l != null) {
					int type = p.equals(LocationManager.GPS_PROVIDER) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
					return new BDLocation(type, l.getLatitude(), l.getLongitude());
				}
			}
		} catch (SecurityException e) {
			// 无定位权限
		}
		return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
	}
}
