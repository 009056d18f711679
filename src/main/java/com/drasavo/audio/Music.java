/*
 * Turns a MusicStream into fixed chunks for AudioManager. fill asks readChunk for up to CHUNK_SIZE
 * bytes, wraps to the loop position or reports the end, and puts the bytes into pcm, through the
 * processor if one is set. readChunk draws first on bytes a seek left in chunk, then on the cache,
 * then on the stream, and bytePosition counts every byte it hands out. seekBytes either walks the
 * complete cache or replays the stream from its start up to the offset. AudioManager runs fill and
 * setPosition under its own lock, so they never overlap there.
 */
package com.drasavo.audio;

import com.badlogic.gdx.Gdx;
import com.drasavo.audio.listeners.CompletionListener;
import com.drasavo.audio.listeners.MusicProcessor;
import com.drasavo.audio.stream.FillStatus;
import com.drasavo.audio.stream.MusicStream;
import com.drasavo.audio.stream.PcmCache;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A music track streamed as 16-bit PCM from a {@link MusicStream}; {@link AudioManager} plays it
 * chunk by chunk through {@link #fill()}. A chunk passes through the music processor, if one is
 * set. With PCM caching on, the chunks read from the start are kept, so once the whole track is
 * in memory looping and seeking no longer decode.
 */
public class Music {
    public static final int CHUNK_SIZE = 4096;

    public final MusicStream stream;
    /**
     * Scratch buffer the next chunk is read into; after a seek its tail may still hold bytes owed
     * to playback (pendingStart, pendingLength).
     */
    public final byte[] chunk = new byte[CHUNK_SIZE];
    /** The last chunk filled, ready to be played. */
    public final ByteBuffer pcm = ByteBuffer.allocate(CHUNK_SIZE).order(ByteOrder.LITTLE_ENDIAN);
    public float volume = 1;
    public boolean looping;
    public boolean playing;
    /** Seconds from the start that looping resumes at. */
    public float loopPosition;
    public MusicProcessor processor;
    public CompletionListener completionListener;

    /** PCM bytes played from the start of the track. */
    public long bytePosition;
    /** Bytes of chunk still to be played before reading on (left over by a seek). */
    public int pendingStart, pendingLength;

    public boolean cachePcm;
    /** Cached chunks from the start; cacheNext is the next one to play from memory. */
    public PcmCache cacheStart, cacheEnd, cacheNext;
    public long cachedBytes;
    /** Whether the cache holds the whole track. */
    public boolean cacheComplete;

    public Music(MusicStream stream) {
        this.stream = stream;
        // Opens the stream at once; for WavMusicStream the header is parsed here, so a bad file
        // fails in this constructor.
        stream.init();
    }

    /**
     * Reads the next chunk into {@link #pcm}. At the end the music goes back to the loop position
     * when looping (Looped), else it stops and the completion listener is told (End).
     */
    public synchronized FillStatus fill() {
        FillStatus status = FillStatus.Filled;
        int length = readChunk();
        // A looping music that ran out seeks to the loop position and reads once more in the same
        // call, so the wrap produces no empty chunk.
        if (length <= 0 && looping) {
            seekBytes(toBytes(loopPosition));
            status = FillStatus.Looped;
            length = readChunk();
        }
        pcm.clear();
        // Still nothing: either the music is not looping, or the loop position is at or past the
        // end. pcm is left with 0 bytes remaining.
        if (length <= 0) {
            pcm.flip();
            playing = false;
            // The listener is copied to a local first, so the posted runnable calls the one set at
            // this moment; it runs on the render thread, not the audio thread.
            final CompletionListener listener = completionListener;
            if (listener != null) {
                Gdx.app.postRunnable(() -> listener.onCompletion(this));
            }
            return FillStatus.End;
        }
        if (processor != null) {
            processor.process(chunk, length, pcm);
        } else {
            pcm.put(chunk, 0, length);
        }
        pcm.flip();
        return status;
    }

    /**
     * Puts the next PCM bytes into chunk (from what a seek left, the cache or the stream) and
     * returns their number, or -1 at the end.
     */
    public int readChunk() {
        int length;
        if (pendingLength > 0) {
            // Moves the leftover tail to the front; System.arraycopy copies correctly even when
            // source and target overlap.
            System.arraycopy(chunk, pendingStart, chunk, 0, pendingLength);
            length = pendingLength;
            pendingLength = 0;
            pendingStart = 0;
        } else if (cacheNext != null) {
            // pendingStart is nonzero only for the first cached chunk after a seek, so playback
            // starts inside that chunk.
            length = cacheNext.length - pendingStart;
            System.arraycopy(cacheNext.buffer, pendingStart, chunk, 0, length);
            pendingStart = 0;
            cacheNext = cacheNext.next;
        } else if (cacheComplete) {
            // The cache holds the whole track and its last chunk has been played, so the stream is
            // not read.
            return -1;
        } else {
            length = stream.read(chunk);
            if (length <= 0) {
                // The track ends here; the cache counts as whole only if every byte up to the end
                // was kept without a gap.
                cacheComplete = cachePcm && cachedBytes == bytePosition && cacheStart != null;
                return -1;
            }
            // Only chunks that continue the cache without a gap are kept.
            if (cachePcm && cachedBytes == bytePosition) {
                // Example: with 8192 bytes cached, after a seek to 0 the stream chunks read at 0
                // and 4096 are not kept, and the one read at 8192 is appended.
                PcmCache cache = new PcmCache(chunk, length);
                if (cacheEnd == null) {
                    cacheStart = cache;
                } else {
                    cacheEnd.next = cache;
                }
                cacheEnd = cache;
                cachedBytes += length;
            }
        }
        // Counts bytes from every source, so it matches the track position while playing from
        // memory or from leftovers too.
        bytePosition += length;
        return length;
    }

    /**
     * Continues playing at this many PCM bytes from the start.
     */
    public void seekBytes(long offset) {
        pendingLength = 0;
        pendingStart = 0;
        // Any leftover from an earlier seek and any cache pointer are dropped first.
        cacheNext = null;
        if (cacheComplete) {
            long start = 0;
            // Finds the cached chunk that holds the offset. Example: with 4096-byte chunks, offset
            // 10000 lands in the third chunk with pendingStart 1808, so the next read yields its
            // last 2288 bytes. An offset past the end leaves cacheNext null, and the next read
            // ends.
            for (PcmCache cache = cacheStart; cache != null; cache = cache.next) {
                if (offset < start + cache.length) {
                    cacheNext = cache;
                    pendingStart = (int) (offset - start);
                    break;
                }
                start += cache.length;
            }
            bytePosition = offset;
            return;
        }
        if (offset == 0) {
            // For WavMusicStream both calls reopen the file at its first sample.
            stream.loop();
        } else {
            stream.reset();
        }
        bytePosition = 0;
        // Reads and drops chunks until the offset is reached; these reads still grow the cache
        // when they continue it.
        while (bytePosition < offset) {
            int length = readChunk();
            // The stream ended before the offset: bytePosition stays at the end and the next read
            // returns -1.
            if (length <= 0) {
                return;
            }
            // Example: offset 10000 with 4096-byte chunks overshoots to 12288, which leaves
            // pendingLength 2288 starting at pendingStart 1808.
            if (bytePosition > offset) {
                // The end of the last chunk read lies past the offset: it is played next.
                pendingLength = (int) (bytePosition - offset);
                pendingStart = length - pendingLength;
                bytePosition = offset;
            }
        }
    }

    public long toBytes(float seconds) {
        // Two bytes per 16-bit sample times the channel count; the frame count is truncated first,
        // so the result is whole frames. Example: 1.5 s at 44100 Hz stereo is 66150 frames of 4
        // bytes, 264600 bytes.
        int frameSize = 2 * stream.getChannels();
        return (long) (seconds * stream.getSamplingRate()) * frameSize;
    }

    public void setPosition(float seconds) {
        seekBytes(toBytes(seconds));
    }

    public float getPosition() {
        // Divides by the bytes in one second: 264600 bytes at 44100 Hz stereo gives 1.5.
        return bytePosition / (float) toBytes(1);
    }

    public synchronized void setCachePcm(boolean cachePcm) {
        this.cachePcm = cachePcm;
        if (!cachePcm && cacheStart != null) {
            // Read before clearing, since only a complete cache means the stream was read to its
            // end. The flags are cleared before the seek below, so that seek replays the stream
            // instead of the dropped cache.
            boolean playingFromCache = cacheComplete;
            cacheStart = cacheEnd = cacheNext = null;
            cachedBytes = 0;
            cacheComplete = false;
            if (playingFromCache) {
                // The stream is at the end by now: it is brought back to where playing is.
                seekBytes(bytePosition);
            }
        }
    }

    public void setLoopPosition(float seconds) {
        this.loopPosition = seconds;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setMusicProcessor(MusicProcessor processor) {
        // initialize runs before the processor is stored, with CHUNK_SIZE as the largest chunk it
        // will be given.
        if (processor != null) {
            processor.initialize(CHUNK_SIZE);
        }
        this.processor = processor;
    }
}
