package com.drasavo.audio.listeners;

import java.nio.ByteBuffer;

/**
 * Changes the PCM of a playing {@link com.drasavo.audio.Music} chunk by chunk (16-bit little-endian
 * samples).
 */
public interface MusicProcessor {

    /**
     * Called when the processor is set, with the most bytes a chunk can have.
     */
    void initialize(int audioLength);

    /**
     * Writes the processed form of the first audioLength bytes of audioData into pcmData.
     */
    void process(byte[] audioData, int audioLength, ByteBuffer pcmData);
}
