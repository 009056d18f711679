/*
 * Network packet with one slice of a replay: id picks the transfer, index is its byte offset,
 * length counts the bytes used from chunk.
 */
package com.drasavo.endcycle.features.replays.online;

public class ReplayChunk {
    public long id;
    public int index;
    public byte[] chunk;
    public int length;

    public ReplayChunk(){}

    public ReplayChunk(long id, int index, byte[] chunk, int length) {
        this.id = id;
        this.index = index;
        this.chunk = chunk;
        this.length = length;
    }
}
