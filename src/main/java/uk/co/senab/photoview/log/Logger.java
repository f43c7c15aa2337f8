/*
 * Logging contract with verbose, info, warn, debug and error levels, each taking a tag and
 * message, optionally with a throwable, and returning an int.
 */
package uk.co.senab.photoview.log;

/**
 * Interface for a simple logging utility
 * 
 */
public interface Logger {

	int v(String tag, String msg, Throwable e);

	int v(String tag, String msg);

	int i(String tag, String msg, Throwable e);

	int i(String tag, String msg);

	int w(String tag, String msg, Throwable e);

	int w(String tag, String msg);

	int d(String tag, String msg, Throwable e);

	int d(String tag, String msg);

	int e(String tag, String msg, Throwable e);

	int e(String tag, String msg);

}
