/*
 * Plain hour, minute and second with a zero-padding helper that Date also uses, a clock formatter
 * and an ordering by seconds since midnight.
 */
package com.drasavo.utils.time;

/**
 * A time of day (hour, minute, second), and the formatter of play times shown in the game.
 */
public class Time implements Comparable<Time> {
	public int hour;
	public int minute;
	public int second;

	public Time() {
	}

	public Time(int hour, int minute, int second) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	/**
	 * Formats a duration in seconds as "mm:ss.cc", rounded to hundredths; negative times show as
	 * zero. Minutes stop at 99 and the rest stays in the seconds, so 6039.99 shows as "99:99.99".
	 */
	public static String formatTime(double seconds) {
		// Example: 75.456 s rounds to 7546 hundredths, giving 1 minute and 1546 left, so 01:15.46.
		long hundredths = Math.max(0, Math.round(seconds * 100));
		long minutes = Math.min(hundredths / 6000, 99);
		long rest = hundredths - minutes * 6000;
		return twoDigits(minutes) + ":" + twoDigits(rest / 100) + "." + twoDigits(rest % 100);
	}

	static String twoDigits(long value) {
		// Pads only one-digit values; 5 gives 05 and 123 stays 123.
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * "hh:mm:ss".
	 */
	public String format() {
		return twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
	}

	@Override
	public int compareTo(Time other) {
		// Example: 01:00:00 against 00:59:59 gives 3600 - 3599 = 1.
		return (hour * 3600 + minute * 60 + second) - (other.hour * 3600 + other.minute * 60 + other.second);
	}
}
