/*
 * Runs a direct-form IIR filter over PCM bytes, keeping recent inputs and outputs in two circular
 * buffers. initialize stores the channel count, then calls the subclass's prepare, and only then
 * sizes both histories from the coefficient arrays. This means prepare must set feedforward and
 * feedback before any sizing happens. process then reads one sample per two bytes and adds up the
 * weighted current and past inputs and the weighted past outputs. It writes that sum to the output
 * buffer and stores it as the newest output.
 */
package com.drasavo.endcycle;

import java.nio.ByteBuffer;

/** An infinite impulse response (IIR) filter. */
public abstract class IirAudioFilter extends PcmMusicProcessor {
    public int channels;

    /**
     * Circular buffer of recent inputs; inputPos marks the newest entry and moves backwards.
     */
    public float[] inputHistory;
    public int inputPos;

    /**
     * Circular buffer of recent outputs, indexed the same way through outputPos.
     */
    public float[] outputHistory;
    public int outputPos;

    public float[] feedback;
    public float[] feedforward;
    public float gain;

    public void setFeedforward(float... feedforward) {
        this.feedforward = feedforward;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public int getChannels() {
        return this.channels;
    }

    public abstract void prepare();

    @Override
    public void initialize(int numChannels) {
        this.channels = numChannels;
        prepare();
        // Both coefficient arrays need at least one entry: process takes positions modulo these
        // lengths, and a length of zero would throw an ArithmeticException.
        this.inputHistory = new float[this.feedforward.length];
        this.outputHistory = new float[this.feedback.length];
    }

    @Override
    public void process(byte[] bytes, int length, ByteBuffer buffer) {
        int i = 0;
        while (i < length) {
            // feedForward
            this.inputPos = ((this.inputPos - 1) + this.inputHistory.length) % this.inputHistory.length;
            this.inputHistory[this.inputPos] = readSample(bytes, i);

            float out = 0;
            for (int j = 0; j < this.feedforward.length; j++) {
                // feedforward[0] weights the current sample and feedforward[j] the sample j steps
                // back.
                out += this.feedforward[j] * this.inputHistory[(this.inputPos + j) % this.inputHistory.length];
            }

            //feedback
            for (int j = 0; j < this.feedback.length; j++) {
                // outputPos has not moved yet, so feedback[0] weights the previous output and
                // feedback[j] the output j+1 steps back. Coefficients are added, so each one
                // carries its own sign.
                out += this.feedback[j] * this.outputHistory[(this.outputPos + j) % this.outputHistory.length];
            }

            // The new output is stored only after the feedback sum, so a sample never feeds back
            // into itself.
            this.outputPos = ((this.outputPos - 1) + this.outputHistory.length) % this.outputHistory.length;
            this.outputHistory[this.outputPos] = out;

            // buffer must have room for every written sample, or the put fails.
            buffer.put(writeSample(out));

            // length counts bytes, and each sample takes two of them.
            i += 2;
        }
    }

    public float getGain() {
        return gain;
    }

    public void setFeedback(float... feedback) {
        this.feedback = feedback;
    }
}
