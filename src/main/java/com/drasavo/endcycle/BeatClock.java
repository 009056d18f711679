package com.drasavo.endcycle;

/**
 * Helper class that counts beats from the time passed according to a BPM. Set the song's BPM, and call {@link #advance(float)}
 * with a delta time to cause beats to be counted.
 */
public class BeatClock {

  /**
   * How long one beat is.
   */
  public float interval;

  /**
   * How long since last beat.
   */
  public float elapsed;

  /**
   * Current beat, counted from 0 to 3.
   */
  public int beat;

  /**
   * Sets the number of beats that occur per minute.
   */
  public void setBpm(float bpm) {
    // A BPM of 0 sets the interval to 0, which stops beats from being counted.
    if (bpm != 0f) {
      this.interval = 60f / bpm;
    } else {
      this.interval = 0f;
    }

    this.elapsed = 0f;
    this.beat = 0;
  }

  /**
   * Advances the beat clock.
   *
   * @param delta delta seconds
   */
  public void advance(float delta) {
    // Each tick counts at most one beat, even if the delta spans several intervals; e.g. interval
    // 0.5 with delta 1.2 gives one beat and leaves 0.2.
    elapsed += delta;
    tick();
  }

  /**
   * Checks for a beat.
   */
  public final void tick() {
    if (interval == 0f) {
      return;
    }

    if (elapsed >= interval) {
      beat += 1;
      beat %= 4;

      wrapElapsed();
    }
  }

  /**
   * Removes whole intervals from the elapsed time.
   */
  public final void wrapElapsed() {
    while (elapsed >= interval) {
      elapsed -= interval;
    }
  }
}
