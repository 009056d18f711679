/*
 * Owns one FftTwiddleTable and re-initialises it with twice the size passed to scheduleDelay.
 */
package com.drasavo.endcycle;

public class ProgressTimer {
	
	public FftTwiddleTable scheduler;
	
	public ProgressTimer() {
		this.scheduler = new FftTwiddleTable();
	}
	
	public void scheduleDelay(int size, int unused) {
		this.scheduler.init(size * 2);
	}
}
