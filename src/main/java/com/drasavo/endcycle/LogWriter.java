/*
 * Buffers characters until a newline, then logs the gathered line at debug level under the fixed
 * tag; flush and close emit any partial line.
 */
package com.drasavo.endcycle;

import android.util.Log;

import java.io.Writer;

// Writer that sends every completed line to Log.d
public class LogWriter
		extends Writer {

	public final String tag;
	public       StringBuilder buffer = new StringBuilder(128);

	public LogWriter(String tag) {
		this.tag = tag;
	}

	@Override public void close() {
		flushLine();
	}

	@Override public void flush() {
		flushLine();
	}

	@Override public void write(char[] cbuf, int off, int len) {
		for (int i=0; i<len; i++) {
			char c = cbuf[off + i];
			// The newline itself is never logged, and flushLine skips empty buffers, so blank
			// lines produce no log entry.
			if (c == '\n') {
				flushLine();
			} else {
				buffer.append(c);
			}
		}
	}

	public final void flushLine() {
		if (buffer.length() > 0) {
			Log.d(tag, buffer.toString());
			buffer.delete(0, buffer.length());
		}
	}

}
