/*
 * Plain year, month and day with a formatter and an ordering by year, then month, then day.
 */
package com.drasavo.utils.time;

/**
 * A calendar date; month runs 1 to 12.
 */
public class Date implements Comparable<Date> {
	public int year;
	public int month;
	public int day;

	public Date() {
	}

	public Date(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * "yyyy-mm-dd".
	 */
	public String format() {
		// The year is not padded: new Date(5, 1, 2) formats as 5-01-02.
		return year + "-" + Time.twoDigits(month) + "-" + Time.twoDigits(day);
	}

	@Override
	public int compareTo(Date other) {
		if (year != other.year) return year - other.year;
		if (month != other.month) return month - other.month;
		return day - other.day;
	}
}
