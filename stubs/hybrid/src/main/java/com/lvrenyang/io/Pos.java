// Stand-in for the lvrenyang printer I/O library (com.lvrenyang.io), which no registry serves: ESC/POS commands written to a connection; each returns whether all bytes went out.
package com.lvrenyang.io;

import java.nio.charset.Charset;

public class Pos {
	private IO io;

	public void Set(IO io) {
		this.io = io;
	}

	public IO GetIO() {
		return io;
	}

	public boolean POS_Reset() {
		return write(new byte[]{0x1b, 0x40});
	}

	public boolean POS_S_TextOut(String text, String charset) {
		return write(text.getBytes(Charset.forName(charset)));
	}

	public boolean POS_FeedLine() {
		return write(new byte[]{0x0a});
	}

	public boolean POS_CutPaper() {
		return write(new byte[]{0x1d, 0x56, 0x42, 0x00});
	}

	private boolean write(byte[] b) {
		return io.Write(b, 0, b.length) == b.length;
	}
}
