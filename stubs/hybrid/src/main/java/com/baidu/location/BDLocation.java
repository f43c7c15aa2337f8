// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: a fix and its type code.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final int locType;
	private final double latitude, longitude;

	BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
