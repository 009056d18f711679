/*
 * Mutable record of a byte array, four int offsets and two long times.
 */
package com.drasavo.endcycle;

public class ChunkBuffer {
    public int marker;
    public int start;
    public int end;
    public int position;
    public byte[] data;
    public long startTime;
    public long endTime;
}
