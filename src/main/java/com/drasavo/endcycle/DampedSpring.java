/*
 * Filter whose gain holds a frequency; prepare derives coefficients from gain per channel, so a
 * ratio of 0 gives feedforward (1, -1) and feedback 1.
 */
package com.drasavo.endcycle;

public class DampedSpring extends IirAudioFilter {
    public DampedSpring(final float frequency) {
        setGain(frequency);
    }

    @Override
    public void prepare() {
        float a1 = (float) Math.exp(-2 * Math.PI * (getGain() / getChannels()));
        float a0 = 1 + a1;

        setFeedforward(a0 / 2f, -a0 / 2f);
        setFeedback(a1);
    }
}
