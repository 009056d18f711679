/*
 * Checks Time.formatTime's minutes:seconds.hundredths text and DateTime's ordering and formatting.
 */
package com.drasavo.utils.time;

import org.junit.Test;

import static org.junit.Assert.*;

public class TimeTest {

	@Test
	public void formatsPlayTimes() {
		assertEquals("00:00.00", Time.formatTime(0));
		assertEquals("01:05.50", Time.formatTime(65.5));
		// 59.994 shows .99 but 59.999 carries into a whole minute, so the hundredths are rounded,
		// not cut off.
		assertEquals("00:59.99", Time.formatTime(59.994));
		assertEquals("01:00.00", Time.formatTime(59.999));
		// The campaign map's "no record yet" time.
		assertEquals("99:99.99", Time.formatTime(6039.99));
		// A negative time prints as zero.
		assertEquals("00:00.00", Time.formatTime(-3));
	}

	@Test
	public void dateTimesOrderOldestFirst() {
		DateTime a = new DateTime(new Date(2020, 5, 1), new Time(23, 0, 0));
		DateTime b = new DateTime(new Date(2020, 5, 2), new Time(1, 0, 0));
		DateTime c = new DateTime(new Date(2020, 5, 2), new Time(1, 0, 1));

		// a falls on the day before b though its hour is later, so the date is compared before the
		// time.
		assertTrue(a.compareTo(b) < 0);
		assertTrue(c.compareTo(b) > 0);
		assertEquals(0, b.compareTo(new DateTime(new Date(2020, 5, 2), new Time(1, 0, 0))));
		assertEquals("2020-05-02 01:00:01", c.format());
	}
}
