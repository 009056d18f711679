package com.drasavo.endcycle;

/**
 * Byte output target.
 */
public abstract class ByteSink {
    /**
     * Writes len bytes of b, starting at off.
     *
     * @param b The bytes to write
     * @param off The offset within the bytes to be written
     * @param len The length of the data to be written
     * @throws ProtoStream.ParseError If the bytes cannot be written
     */
    public abstract void write(byte[] b, int off, int len) throws ProtoStream.ParseError;
}
