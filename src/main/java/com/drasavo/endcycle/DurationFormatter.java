/*
 * Formats a millisecond duration into a shared char buffer as a sign followed by day, hour,
 * minute, second and millisecond fields. For example, 3723004 gives "+1h2m3s4ms". formatDuration
 * returns the length written. printDuration copies the buffer into a String while holding LOCK. A
 * non-zero minWidth first measures the text with fieldWidth and left-pads it with spaces, and it
 * zero-pads every field after the first one printed.
 */
package com.drasavo.endcycle;

import java.io.PrintWriter;

public final class DurationFormatter {

	public static final int SECONDS_PER_MINUTE = 60;
	public static final int SECONDS_PER_HOUR = 60 * 60;
	public static final int SECONDS_PER_DAY = 24 * 60 * 60;

	public static final int HUNDRED_DAY_FIELD_LEN = 19;
	public static char[] buffer = new char[HUNDRED_DAY_FIELD_LEN + 5];
	public static final Object LOCK = new Object();

	// Writes the value followed by its unit character and returns the position after it.
	public static int formatField(char[] buf, int value, char units, int pos, boolean always, int width) {
		if (always || value > 0) {
			final int start = pos;
			if ((always && width >= 3) || value > 99) {
				int n = value / 100;
				buf[pos] = (char) (n + 48);
				pos++;
				value -= n * 100;
			}
			if ((always && width >= 2) || value > 9 || start != pos) {
				int n = value / 10;
				buf[pos] = (char) (n + 48);
				pos++;
				value -= n * 10;
			}
			buf[pos] = (char) (value + 48);
			pos++;
			buf[pos] = units;
			pos++;
		}
		return pos;
	}

	public static int formatDuration(long duration, int minWidth) {
		char[] buf = buffer;
		// Grows the shared buffer only when minWidth exceeds its current size.
		if (buf.length < minWidth)
			buf = buffer = new char[minWidth];
		
		// Zero is written as a right-aligned "0" with no sign or unit. With minWidth 0 the result
		// is just "0" of length 1.
		if (duration == 0) {
			int pos;
			for (pos = 0; pos < minWidth-1; pos++)
				buf[pos] = ' ';
			buf[pos] = '0';
			return pos + 1;
		}
		char sign = '+';
		if (duration <= 0) {
			duration = -duration;
			sign = '-';
		}

		final int msec = (int) (duration % 1000);
		// Integer division already truncates the seconds, and they are then narrowed to int.
		final long seconds = (int) Math.floor((duration / 1000));
		int days = 0;
		int hours = 0;
		int minutes = 0;
		int secs = (int) seconds;

		// The comparisons are strict, so exactly 60000 ms stays as "+60s0ms" instead of becoming a
		// minute.
		if (secs > SECONDS_PER_DAY) {
			days = secs / SECONDS_PER_DAY;
			secs -= days * SECONDS_PER_DAY;
		}
		if (secs > SECONDS_PER_HOUR) {
			hours = secs / SECONDS_PER_HOUR;
			secs -= hours * SECONDS_PER_HOUR;
		}
		if (secs > SECONDS_PER_MINUTE) {
			minutes = secs / SECONDS_PER_MINUTE;
			secs -= minutes * SECONDS_PER_MINUTE;
		}

		int pos = 0;
		if (minWidth != 0) {
			int overallWidth = 0;
			overallWidth += fieldWidth(days, 1, false, 0);
			overallWidth += fieldWidth(hours, 1, overallWidth > 0, 2);
			overallWidth += fieldWidth(minutes, 1, overallWidth > 0, 2);
			overallWidth += fieldWidth(secs, 1, overallWidth > 0, 2);
			// The +1 counts the sign. The milliseconds count two unit characters for "ms" and are
			// padded to width 3 only when an earlier field is present.
			overallWidth += 1 + fieldWidth(msec, 2, true, overallWidth > 0 ? 3 : 0);
			while (overallWidth < minWidth) {
				buf[pos] = ' ';
				pos++;
				overallWidth++;
			}
		}
		buf[pos] = sign;
		pos++;
		final int start = pos;
		final boolean lpad = minWidth != 0;
		pos = formatField(buf, days, 'd', pos, false, 0);
		// Once a higher field has been written (pos != start), lower fields print even when zero,
		// for example "+1h0m5s0ms".
		pos = formatField(buf, hours, 'h', pos, pos != start, lpad ? 2 : 0);
		pos = formatField(buf, minutes, 'm', pos, pos != start, lpad ? 2 : 0);
		pos = formatField(buf, secs, 's', pos, pos != start, lpad ? 2 : 0);
		pos = formatField(buf, msec, 'm', pos, true, lpad && pos != start ? 3 : 0);
		// The millisecond unit is written as 'm' by formatField, and this 's' completes "ms".
		buf[pos] = 's';
		pos++;

		return pos;
	}

	public static void printDuration(long duration, PrintWriter out, int minWidth) {
		// LOCK covers both the formatting and the copy from the shared buffer. Callers using
		// formatDuration and buffer directly need the same lock.
		synchronized (LOCK) {
			int length = formatDuration(duration, minWidth);
			out.print(new String(buffer, 0, length));
		}
	}

	public static void printDuration(long duration, PrintWriter out) {
		printDuration(duration, out, 0);
	}

	public static void printElapsed(long what, long baseline, PrintWriter out) {
		// A zero value prints "--". Anything else prints its difference from baseline.
		if (what == 0)
			out.print("--");
		else
			printDuration(what - baseline, out, 0);
	}

	/**
	 * Returns the character count formatField would write, including the unit characters.
	 */
	public static int fieldWidth(int value, int units, boolean always, int width) {
		if ((always && width >= 3) || value > 99)
			return units + 3;
		if ((always && width >= 2) || value > 9)
			return units + 2;
		if (always || value > 0)
			return units + 1;
		return 0;
	}
}
