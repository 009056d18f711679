/*
 * Reassembles replays that arrive over a kryonet connection in pieces. A start packet opens an
 * empty buffer for an id and records its declared size. Chunk packets copy their bytes into that
 * buffer at their offsets. An end packet closes the transfer and passes the bytes to ReplayVault
 * as an auto replay. The two maps share the id key: start sets both entries, end removes both, and
 * a disconnect drops every pending transfer.
 */
package com.drasavo.endcycle.features.replays.online;

import com.esotericsoftware.kryonet.Connection;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ReplayListener {
    /**
     * Partial buffers by transfer id; each array grows only as far as the chunks received so far
     * need, never past the declared size.
     */
    public Map<Long, byte[]> listeners = new HashMap<>(0);
    /**
     * Declared total size per transfer id, used to bound both chunk placement and buffer growth.
     */
    private final Map<Long, Integer> sizes = new HashMap<>(0);

    public void disconnected(Connection connection) {
        listeners.clear();
        sizes.clear();
    }

    /**
     * Checks that the slice fits inside the chunk's own array and inside the declared size. It
     * tests index <= size - length rather than index + length <= size; with both values
     * non-negative, the subtraction cannot overflow.
     */
    private static boolean fits(ReplayChunk replayChunk, int size) {
        return replayChunk.chunk != null && replayChunk.index >= 0 && replayChunk.length >= 0
                && replayChunk.length <= replayChunk.chunk.length && replayChunk.index <= size - replayChunk.length;
    }

    public boolean received(Object packet) {
        if (packet instanceof ReplayStart) {
            ReplayStart replayStart = (ReplayStart) packet;
            // Negative sizes open nothing, so chunks for that id are dropped. A repeated start for
            // the same id replaces the buffer with an empty one.
            if (replayStart.size >= 0) {
                listeners.put(replayStart.id, new byte[0]);
                sizes.put(replayStart.id, replayStart.size);
            }
            return true;
        } else if (packet instanceof ReplayChunk) {
            ReplayChunk replayChunk = (ReplayChunk) packet;
            byte[] bytes = listeners.get(replayChunk.id);
            Integer size = sizes.get(replayChunk.id);
            // Chunks for unknown ids or with out-of-range slices are ignored.
            if (bytes != null && size != null && fits(replayChunk, size)) {
                int end = replayChunk.index + replayChunk.length;
                if (end > bytes.length) {
                    // Growth at least doubles, capped at the declared size and done in long
                    // arithmetic. With size 1000, chunks of 100 bytes at 0 and 100 grow the buffer
                    // to 100 and then 200; a 50-byte chunk at 200 grows it to 400.
                    int grown = (int) Math.min((long) size, Math.max((long) end, 2L * bytes.length));
                    bytes = Arrays.copyOf(bytes, grown);
                    listeners.put(replayChunk.id, bytes);
                }
                System.arraycopy(replayChunk.chunk, 0, bytes, replayChunk.index, replayChunk.length);
            }
            // Returns true even when the chunk was dropped, because the packet type was still
            // handled here.
            return true;
        } else if (packet instanceof ReplayEnd) {
            ReplayEnd replayEnd = (ReplayEnd) packet;
            sizes.remove(replayEnd.id);
            byte[] bytes = listeners.remove(replayEnd.id);
            // An end without a matching start is ignored; a start with no chunks still saves an
            // empty array.
            if (bytes != null)
                ReplayVault.saveAutoReplay(bytes);
            return true;
        }
        // False means the packet was none of the three replay packet types.
        return false;
    }
}
