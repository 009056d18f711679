/*
 * Pairs a Date and a Time; now() reads the current moment from Calendar, format joins both parts
 * with a space, and compareTo orders by date and only on equal dates by time.
 */
package com.drasavo.utils.time;

import java.util.Calendar;

/**
 * A local date and time of day, stored as plain fields so replays can serialise it; ordered
 * oldest first.
 */
public class DateTime implements Comparable<DateTime> {
	public Date date;
	public Time time;

	public DateTime() {
	}

	public DateTime(Date date, Time time) {
		this.date = date;
		this.time = time;
	}

	/**
	 * The current local date and time, to the second.
	 */
	public static DateTime now() {
		Calendar c = Calendar.getInstance();
		// Calendar counts months from 0, hence the + 1 for Date's 1 to 12.
		return new DateTime(new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)),
				new Time(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
	}

	/**
	 * "yyyy-mm-dd hh:mm:ss".
	 */
	public String format() {
		// Needs both parts set; the no-argument constructor leaves them null.
		return date.format() + " " + time.format();
	}

	@Override
	public int compareTo(DateTime other) {
		int byDate = date.compareTo(other.date);
		return byDate != 0 ? byDate : time.compareTo(other.time);
	}
}
