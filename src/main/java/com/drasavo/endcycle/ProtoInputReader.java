/*
 * Tracks a read position and nested byte limits over a section of a byte array, counting positions
 * from bufferStart. pushLimit narrows bufferEnd so that reads stop at the limit, and returns the
 * previous limit so it can be restored.
 */
package com.drasavo.endcycle;

public final class ProtoInputReader extends ByteStreamReader
{
    public int bufferEnd;
    public int bufferStart;
    public int bufferPos;
    public int currentLimit = Integer.MAX_VALUE;
    public int bufferSizeAfterLimit;


    public ProtoInputReader(byte[] buffer, int off, int len, boolean bufferIsImmutable)
    {
        super();
        this.bufferEnd = len + off;
        this.bufferPos = off;
        this.bufferStart = this.bufferPos;
    }

    public ProtoInputReader(byte[] buffer, int off, int len, boolean bufferIsImmutable, AccessMarker marker)
    {
        this(buffer, off, len, bufferIsImmutable);
    }

    /**
     * Restricts reading to the given number of bytes from the current position.
     *
     * @return the previous limit
     */
    public final int pushLimit(int byteLimit) throws ProtoParseException
    {
        if(byteLimit < 0)
        {
            throw ProtoParseException.negativeSize();
        }

        int newLimit = byteLimit + getTotalBytesRead();
        int previousLimit = currentLimit;

        // A limit that reaches past the enclosing one is reported as a truncated message.
        if(newLimit > previousLimit)
        {
            throw ProtoParseException.truncatedMessage();
        }

        currentLimit = newLimit;
        // Restores the bytes hidden by the previous limit before applying the new one.
        bufferEnd += bufferSizeAfterLimit;

        int bufferSize = bufferEnd - bufferStart;

        if(bufferSize > currentLimit)
        {
            // Example: start 0, position 10, end 100 and no limit; pushLimit(20) sets the limit to
            // 30, hides 70 bytes and leaves bufferEnd at 30.
            bufferSizeAfterLimit = bufferSize - currentLimit;
            bufferEnd -= bufferSizeAfterLimit;
        }
        else
        {
            bufferSizeAfterLimit = 0;
        }

        return previousLimit;
    }

    public final int getTotalBytesRead()
    {
        return bufferPos - bufferStart;
    }
}
