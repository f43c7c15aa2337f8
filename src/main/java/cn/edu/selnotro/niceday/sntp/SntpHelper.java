/*
 * Fetches network time from pool.ntp.org on a new background thread, trying up to five times. It
 * reports the formatted time and milliseconds, or a failure, to a static listener. Callbacks
 * therefore run on that background thread.
 */
package cn.edu.selnotro.niceday.sntp;

import android.os.SystemClock;

import com.selnotro.baselib.MyLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SntpHelper {
	private static SntpListener mListener = null;

	public static void start(SntpListener listener) {
		if (listener == null) {
			MyLogger.getInstance().i(
					"Failed: ==========you SntpListener is Null");
		} else {
			// Stored statically, so a later start call redirects the results of any thread still
			// running.
			mListener = listener;
			new Thread(new Runnable() {
				@Override
				public void run() {
					int tryCount = 5;
					SntpClient client = new SntpClient();
					for (int i = 0; i < tryCount; ++i) {
						if (!client.requestTime("pool.ntp.org", 10000)) {
							MyLogger.getInstance()
									.i(i
											+ " Failed: ==========requestTime failed");
							continue;
						}
						// The NTP reading is advanced by the elapsed time since it was taken. For
						// example, ntpTime 1,000,000, reference 5,000 and elapsed 8,000 give
						// 1,003,000.
						long now = client.getNtpTime()
								+ SystemClock.elapsedRealtime()
								- client.getNtpTimeReference();
						Date date = new Date(now);
						// Formats in the default time zone.
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String dateFormat = format.format(date);

						if (mListener != null) {
							mListener.onSntpSuccess(dateFormat, now);
						}
						return;
					}
					// Reached only after all five attempts fail.
					if (mListener != null) {
						mListener.onSntpFailed();
					}
				}
			}).start();
		}

	}
}
