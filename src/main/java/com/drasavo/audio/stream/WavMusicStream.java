/*
 * Parses a WAVE file's header and serves its sample data in buffers. init opens the file, walks
 * the chunks until it reaches the data chunk and leaves the input at the data's first byte. read
 * then hands out bytes until the data chunk's size is used up. reset and loop both close the input
 * and run init again, so returning to the start parses the header again. The format stores its
 * fields little-endian while DataInputStream reads big-endian, hence the byte reversal in readInt
 * and readShort.
 */
package com.drasavo.audio.stream;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The samples of a 16-bit PCM .wav file.
 */
public class WavMusicStream implements MusicStream {
    public final FileHandle file;
    public DataInputStream input;
    public int channels;
    public int samplingRate;
    /** Bytes of sample data not read yet. */
    public long remaining;

    public WavMusicStream(FileHandle file) {
        this.file = file;
    }

    @Override
    public void init() {
        input = new DataInputStream(file.read(8192));
        try {
            // The first tag, a non-negative size and the second tag must all match, or the file is
            // refused.
            if (readTag() != 0x46464952 || readInt() < 0 || readTag() != 0x45564157) {
                throw new GdxRuntimeException("Not a RIFF/WAVE file: " + file);
            }
            while (true) {
                int tag = readTag();
                // Chunk sizes are unsigned 32-bit values, so they are widened to long.
                long size = readInt() & 0xFFFFFFFFL;
                if (tag == 0x20746d66) {
                    // "fmt ": format, channels, rate, byte rate, block align, bits
                    int format = readShort();
                    channels = readShort();
                    samplingRate = readInt();
                    input.skipBytes(6);
                    int bits = readShort();
                    if (format != 1 || bits != 16) {
                        throw new GdxRuntimeException("Only 16-bit PCM is supported: " + file);
                    }
                    // 16 bytes of the fmt chunk have now been read (2+2+4+6+2); any extension
                    // beyond them is skipped.
                    input.skipBytes((int) size - 16);
                } else if (tag == 0x61746164) {
                    // "data"
                    remaining = size;
                    return;
                } else {
                    // Other chunks are skipped along with their pad byte, so an odd size of 5
                    // skips 6.
                    input.skipBytes((int) (size + (size & 1)));
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading " + file, e);
        }
    }

    public int readTag() throws IOException {
        return readInt();
    }

    public int readInt() throws IOException {
        return Integer.reverseBytes(input.readInt());
    }

    public int readShort() throws IOException {
        return Short.reverseBytes(input.readShort()) & 0xFFFF;
    }

    @Override
    public int read(byte[] b) {
        if (remaining <= 0) {
            return -1;
        }
        try {
            // Reads whole chunks, so a chunk never ends inside a sample.
            int wanted = (int) Math.min(b.length, remaining);
            int length = 0;
            while (length < wanted) {
                int read = input.read(b, length, wanted - length);
                // Early end of file: remaining drops to 0, so later calls return -1, and what was
                // read so far is still returned.
                if (read < 0) {
                    remaining = 0;
                    break;
                }
                length += read;
            }
            remaining -= length;
            return length > 0 ? length : -1;
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading " + file, e);
        }
    }

    @Override
    public int getSamplingRate() {
        return samplingRate;
    }

    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public void reset() {
        dispose();
        init();
    }

    @Override
    public void loop() {
        reset();
    }

    @Override
    public void dispose() {
        StreamUtils.closeQuietly(input);
    }
}
