// Stand-in for the lvrenyang printer I/O library (com.lvrenyang.io), which no registry serves: a network (TCP, port 9100 style) printer connection.
package com.lvrenyang.io;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NETPrinting extends IO {
	private Socket socket;
	private OutputStream out;

	public synchronized boolean Open(String ip, int port, Context context) {
		if (IsOpened()) return true;
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(ip, port), 3000);
			out = s.getOutputStream();
			socket = s;
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public synchronized boolean IsOpened() {
		return socket != null && !socket.isClosed();
	}

	@Override
	public synchronized int Write(byte[] buffer, int offset, int count) {
		if (!IsOpened()) return -1;
		try {
			out.write(buffer, offset, count);
			out.flush();
			return count;
		} catch (IOException e) {
			Close();
			return -1;
		}
	}

	public synchronized void Close() {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			// 已断开
		}
		socket = null;
	}
}
