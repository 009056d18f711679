/*
 * Tracks total elapsed time and runs several independent countdowns held in the given array, which
 * is decremented in place. It reports the elapsed time, and each countdown that reaches zero, to
 * an optional listener.
 */
package com.drasavo.endcycle;

public class CountdownTimer {

	public final float[] timers;
	public float elapsed;
	public TimerListener listener;

	public CountdownTimer(float... timers) {
		this.timers = timers;
		elapsed = 0;
	}

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	/**
	 * @return true wenn mindestens ein Timer in diesem Update abgelaufen ist.
	 */
	public boolean update(float delta) {
		elapsed += delta;
		TimerListener listener = this.listener;

		if (listener != null) {
			listener.updateTimer(elapsed);
		}

		boolean b = false;

		for (int i = 0; i < timers.length; i++) {
			// Only positive entries count down, so each timer fires exactly once, when it first
			// reaches zero. For example, {1.0, 2.5} with delta 1.2 fires (2, 0) and leaves 1.3 in
			// the second slot.
			if (timers[i] > 0) {
				timers[i] -= delta;

				if (timers[i] <= 0) {
					if (this.listener != null) {
						this.listener.timerFinished(timers.length, i);
					}
					b = true;
				}
			}
		}

		return b;
	}

	public interface TimerListener {

		void timerFinished(int total, int num);

		void updateTimer(float seconds);

	}

}
