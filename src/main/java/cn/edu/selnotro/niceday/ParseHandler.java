/*
 * Converts a response body into the object handed to onSuccess; null means failure.
 */
package cn.edu.selnotro.niceday;

public interface ParseHandler {

	public Object handle(String response);

}
