// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: request options; the
// stand-in answers one fix per start() whatever they say.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
