// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
