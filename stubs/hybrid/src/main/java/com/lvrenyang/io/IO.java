// Stand-in for the lvrenyang printer I/O library (com.lvrenyang.io), which no registry serves: a printer connection.
package com.lvrenyang.io;

public abstract class IO {
	public abstract boolean IsOpened();

	public abstract int Write(byte[] buffer, int offset, int count);
}
