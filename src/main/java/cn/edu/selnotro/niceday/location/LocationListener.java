/*
 * Receives a location lookup result, tagged with its request type.
 */
package cn.edu.selnotro.niceday.location;

public interface LocationListener {
	public void onLocationSuccess(int postType, MLocation mLocation);

	public void onLocationFailed(int postType);
}
