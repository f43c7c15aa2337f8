// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
