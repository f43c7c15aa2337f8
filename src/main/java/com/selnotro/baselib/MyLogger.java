/*
 * Named loggers are cached one per name in a static Hashtable, each with its own on/off flag, and
 * write to Android Log with their name as tag. The short methods i, v, w, e and d call
 * writeLogToFile, which does nothing, then the long-form method. That method checks the flag and
 * the static logLevel threshold shared by all loggers before logging with a caller location prefix
 * from getFunctionName.
 */
package com.selnotro.baselib;

import android.util.Log;

import java.util.Hashtable;

public class MyLogger {

	/**
	 * Valid Log Level: 
	 * 2 = Verbose,  
	 * 3 = Debug, 
	 * 4 = Info, 
	 * 5 = Warn, 
	 * 6 = Error, 
	 * 7 = Assert 
	 */
	public static int logLevel = Log.VERBOSE;

	private String mProcessName;
	private boolean logFlag = true;
	private static MyLogger instance = null;
	/**
	 * getLogger is synchronized, so concurrent lookups for one name get the same instance.
	 */
	private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();
	
	static {
		instance = getLogger("Common");
	}
	
	private MyLogger(String processName) {
		this.mProcessName = processName;
	}
	
	/**
	 * instance is normally set by the static block; the null check just fetches the cached
	 * "Common" logger again.
	 */
	public static MyLogger getInstance() {
		if (instance == null) {
			instance = getLogger("Common");
		}
		return instance;
	}
	public static synchronized MyLogger getLogger(String processName) {
		MyLogger classLogger = sLoggerTable.get(processName);
		if (null == classLogger) {
			classLogger = new MyLogger(processName);
			sLoggerTable.put(processName, classLogger);
		}
		return classLogger;
	}
	/**
	 * isValidate applies only when the name is new; an existing logger keeps its current flag.
	 */
	public static synchronized MyLogger getLogger(String processName, boolean isValidate) {
		MyLogger classLogger = sLoggerTable.get(processName);
		if (null == classLogger) {
			classLogger = new MyLogger(processName);
			classLogger.logFlag = isValidate;
			sLoggerTable.put(processName, classLogger);
		}
		return classLogger;
	}
	
	/**
	 * Because loggers are shared by name, toggling affects every holder of this instance.
	 */
	public void openLogger()
	{
		this.logFlag = true;
	}
	
	public void closeLogger()
	{
		this.logFlag = false;
	}
	
	/**
	 * Skips native frames, Thread frames such as getStackTrace itself, and this class's frames, so
	 * the first remaining frame is the caller, formatted like "[ main: Foo.java:42 ]"; returns
	 * null if none remain.
	 */
	private String getFunctionName() {
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();
		if (sts == null) {
			return null;
		}
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}
			return "[ " + Thread.currentThread().getName() + ": "
					+ st.getFileName() + ":" + st.getLineNumber() + " ]";
		}
		return null;
	}

	public void info(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			// Lower levels log more: with logLevel at Log.WARN (5), this Log.INFO (4) message is
			// dropped.
			if (logLevel <= Log.INFO) {
				String name = this.getFunctionName();
				if (name != null) {
					Log.i(mProcessName, name + " - " + msg);
				} else {
					Log.i(mProcessName, msg.toString());
				}
			}
		}
	}
	
	public void i(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			this.info(msg);
		}
	}

	public void verbose(Object msg) {
		if (this.logFlag) {
			if (logLevel <= Log.VERBOSE) {
				String name = this.getFunctionName();
				if (name != null) {
					Log.v(mProcessName, name + " - " + msg);
				} else {
					Log.v(mProcessName, msg.toString());
				}
			}
		}
	}
	
	public void v(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			this.verbose(msg);
		}
	}
	
	public void warn(Object msg) {
		if (this.logFlag) {
			if (logLevel <= Log.WARN) {
				String name = this.getFunctionName();
				if (name != null) {
					Log.w(mProcessName, name + " - " + msg);
				} else {
					Log.w(mProcessName, msg.toString());
				}
			}
		}
	}
	
	public void w(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			this.warn(msg);
		}
	}
	
	public void error(Object msg) {
		if (this.logFlag) {
			if (logLevel <= Log.ERROR) {
				String name = this.getFunctionName();
				if (name != null) {
					Log.e(mProcessName, name + " - " + msg);
				} else {
					Log.e(mProcessName, msg.toString());
				}
			}
		}
	}
	
	/**
	 * Passing the exception lets Log append its stack trace; no caller prefix is added here.
	 */
	public void error(Exception ex) {
		if (this.logFlag) {
			if (logLevel <= Log.ERROR) {
				Log.e(mProcessName, "error", ex);
			}
		}
	}
	
	public void e(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			this.error(msg);
		}
	}
	
	public void e(Exception ex) {
		if (this.logFlag) {
			this.writeLogToFile(ex);
			this.error(ex);
		}
	}
	
	/**
	 * Checks only logFlag, not logLevel, and writes the same text plus the stack trace to
	 * writeLogToFile; a missing caller frame shows as "null" in the text.
	 */
	public void e(String log, Throwable e) {
        if (this.logFlag) {
            String line = this.getFunctionName();
            Log.e(mProcessName, "{Thread:" + Thread.currentThread().getName()
                    + "}" + "[" + mProcessName + line
                    + ":] " + log + "\n", e);
            this.writeLogToFile("{Thread:" + Thread.currentThread().getName()
                    + "}" + "[" + mProcessName + line
                    + ":] " + log + "\n" + Log.getStackTraceString(e));
        }
    }
	
	public void debug(Object msg) {
		if (this.logFlag) {
			if (logLevel <= Log.DEBUG) {
				String name = this.getFunctionName();
				if (name != null) {
					Log.d(mProcessName, name + " - " + msg);
				} else {
					Log.d(mProcessName, msg.toString());
				}
			}
		}
	}
	
	public void d(Object msg) {
		if (this.logFlag) {
			this.writeLogToFile(msg);
			this.debug(msg);
		}
	}
	
	/**
	 * 将log写入到文件
	 * @param str
	 */
	private void writeLogToFile(Object str) {
		// do nothing
	}
}
