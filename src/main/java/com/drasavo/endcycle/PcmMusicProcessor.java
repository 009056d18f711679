/*
 * Base music processor that converts one 16-bit little-endian PCM sample to a float and back.
 */
package com.drasavo.endcycle;

import com.drasavo.audio.listeners.MusicProcessor;

public abstract class PcmMusicProcessor implements MusicProcessor {
    public static final int BYTES_PER_FLOAT = 2;
    public final byte[] sampleBuffer = new byte[BYTES_PER_FLOAT];

    public float readSample(final byte[] buffer, final int offset) {
        // PCM data is laid out as 16-bit signed integers in little-endian order
        final int value = (buffer[offset] & 0xFF) | (buffer[offset + 1] << 8);
        // The high byte is sign-extended, so value spans -32768 to 32767. For example, bytes 0x00
        // and 0x40 give 16384, which maps to about 0.5.
        return value * (1f / (short) 0x7FFF);
    }

    public byte[] writeSample(final float sample) {
        final int intValue = (int) (sample * (double) 0x7FFF);
        // little-endian again
        sampleBuffer[0] = (byte) (intValue);
        // Only the low 16 bits are kept: 0.5 becomes 16383, stored as 0xFF then 0x3F. The same
        // buffer is returned on every call, so copy its bytes before the next write.
        sampleBuffer[1] = (byte) (intValue >>> 8);
        return sampleBuffer;
    }
}
