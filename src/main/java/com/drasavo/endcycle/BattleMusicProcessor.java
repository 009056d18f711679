/*
 * Filters decoded music in the audio path while living on the battle screen as a hidden element.
 * Each frame, update moves muffle towards 1 while crushState is set and towards 0 otherwise.
 * process reads muffle once per buffer and blends each sample between its dry value and a one-pole
 * low-pass kept per channel. initialize must run with the stream's channel count before process,
 * so the filter state matches the interleaving.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.nio.ByteBuffer;

/**
 * The battle's music filter: while a crush is on, the music is muffled by a low-pass filter that
 * fades in and out over a quarter of a second.
 */
public class BattleMusicProcessor extends PcmMusicProcessor implements ScreenElement {
    /**
     * Share of the distance to the new sample the low-pass output moves each sample.
     */
    public static final float SMOOTHING = 0.15f;

    /**
     * Bounded between 0 and 1: at 0 the music stays dry, at 1 only the filtered signal plays.
     */
    public final BoundedFloat muffle = new BoundedFloat(0, 1, 4);
    public boolean crushState;
    public int channels = 1;
    public float[] lowPass = new float[1];

    public void setCrushState(boolean crushState) {
        this.crushState = crushState;
    }

    public boolean isCrushState() {
        return crushState;
    }

    @Override
    public void initialize(int channels) {
        // A count below 1 is treated as mono, and the filter state of every channel restarts at 0.
        this.channels = Math.max(channels, 1);
        lowPass = new float[this.channels];
    }

    @Override
    public void process(byte[] audioData, int audioLength, ByteBuffer pcmData) {
        float amount = muffle.getVal();
        int channel = 0;
        for (int i = 0; i + 1 < audioLength; i += BYTES_PER_FLOAT) {
            float sample = readSample(audioData, i);
            // Each channel's filter moves 15% of the way to the new sample: starting at 0 with a
            // sample of 1, it reaches 0.15.
            lowPass[channel] += SMOOTHING * (sample - lowPass[channel]);
            // Blended by muffle: with muffle 0.5, sample 1 and filter 0.15, the output is 1 +
            // (0.15 - 1) * 0.5 = 0.575.
            pcmData.put(writeSample(sample + (lowPass[channel] - sample) * amount), 0, BYTES_PER_FLOAT);
            // Samples are interleaved, so for stereo the channel index cycles 0, 1, 0, 1.
            channel = (channel + 1) % channels;
        }
    }

    @Override
    public void update(float delta) {
        muffle.move(crushState, delta);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
    }

    @Override
    public void show(BaseScreen screen) {
    }

    @Override
    public void hide(BaseScreen screen) {
    }

    @Override
    public void init(BaseScreen screen) {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte getLayer() {
        return 0;
    }

    @Override
    public float getComparisonKey() {
        return 0;
    }

    @Override
    public boolean remove() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
