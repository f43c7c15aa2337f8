// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: receives a fix.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
