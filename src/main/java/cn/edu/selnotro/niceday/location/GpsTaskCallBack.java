/*
 * Receives a GPS fix, or notice that none arrived in time.
 */
package cn.edu.selnotro.niceday.location;

public interface GpsTaskCallBack {
	public void gpsConnected(GpsTask.GpsData gpsdata);

	public void gpsConnectedTimeOut();
}
