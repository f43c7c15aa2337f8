/*
 * Receives network time as formatted text and milliseconds, or a failure.
 */
package cn.edu.selnotro.niceday.sntp;

public interface SntpListener {
	public void onSntpSuccess(String dateFormat, long now);

	public void onSntpFailed();
}
