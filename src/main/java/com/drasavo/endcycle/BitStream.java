/*
 * Reads bits least-significant first from a byte array. It tracks a byte index, a bit offset
 * within that byte and a count of bytes consumed since the last setBuffer. peekBits assembles up
 * to 32 bits without moving the cursor, while readBits and skipBits advance the same cursor that
 * readBit moves one bit at a time. Reads past length return -1 but still advance the cursor.
 */
package com.drasavo.endcycle;

public class BitStream
{
    public int bytePos = 0;
    public byte buffer[] = null;
    public int bitPos = 0;
    /**
     * Counts bytes from the starting offset; length is compared with this count, not with bytePos.
     */
    public int bytesRead = 0;
    public int length = 0;

    public static final int BUFFER_INCREMENT = 256;
    /**
     * Entry n keeps the low n bits, so numBits must be between 0 and 32.
     */
    public static final int BIT_MASKS[] =
        {
            0x00000000,
            0x00000001, 0x00000003, 0x00000007,
            0x0000000f, 0x0000001f, 0x0000003f,
            0x0000007f, 0x000000ff, 0x000001ff,
            0x000003ff, 0x000007ff, 0x00000fff,
            0x00001fff, 0x00003fff, 0x00007fff,
            0x0000ffff, 0x0001ffff, 0x0003ffff,
            0x0007ffff, 0x000fffff, 0x001fffff,
            0x003fffff, 0x007fffff, 0x00ffffff,
            0x01ffffff, 0x03ffffff, 0x07ffffff,
            0x0fffffff, 0x1fffffff, 0x3fffffff,
            0x7fffffff, 0xffffffff
        };

    public void allocate ()
    {
        buffer = new byte[BUFFER_INCREMENT];
        buffer[0] = 0;
        length = BUFFER_INCREMENT;
        // Of the cursor fields, only bytePos is reset here; setBuffer resets all of them.
        bytePos = 0;
    }

    public void release ()
    {
        buffer = null;
    }

    public void setBuffer(byte buffer[], int bytePos, int length)
    {
        this.bytePos = bytePos;
        this.buffer = buffer;
        this.length = length;
        this.bitPos = 0;
        this.bytesRead = 0;
    }

    public void readBytes(byte buffer[], int size)
    {
        for (int i = 0; 0 != size--; i++)
        {
            buffer[i] = (byte)readBits(8);
        }
    }

    public int peekBits(int numBits)
    {
        int result;
        final int mask = BIT_MASKS[numBits];
        final int localPos = numBits + bitPos;

        // The exact end check only runs within four bytes of length. It tests whether the last
        // byte the read touches lies past length: bitPos 5 with 6 bits gives localPos 11, which
        // touches (11-1)/8 = 1 byte beyond the current one.
        if (bytesRead + 4 >= length)
        {
            if (bytesRead + ((localPos - 1) / 8) >= length)
            {
                return -1;
            }
        }

        result = buffer[bytePos]        & 0x000000ff;
        // Later bytes are shifted left by whole bytes minus bitPos, so they sit directly above the
        // bits kept from the first byte.
        result >>>= bitPos;

        if ((localPos)>8)
        {
            result |= (buffer[bytePos+1] & 0x000000ff) << (8-bitPos);
            if ((localPos)>16)
            {
                result |= (buffer[bytePos+2] & 0x000000ff) << (16-bitPos);
                if ((localPos)>24)
                {
                    result |= (buffer[bytePos+3] & 0x000000ff) << (24-bitPos);
                    // A fifth byte is only needed when the read starts mid-byte and runs past 32
                    // bits.
                    if ((localPos)>32 && bitPos!= 0)
                    {
                        result |= (buffer[bytePos+4] & 0x000000ff) << (32-bitPos);
                    }
                }
            }
        }
        return (result & mask);
    }

    public int readBits(int numBits)
    {
        final int result = peekBits(numBits);
        final int localPos = numBits + bitPos;

        // Example: bitPos 5 and 6 bits give localPos 11, so the cursor moves 1 byte and ends at
        // bit 3.
        bytePos += localPos / 8;
        bytesRead += localPos / 8;
        bitPos = (localPos & 7);

        return result;
    }

    public void skipBits(int numBits)
    {
        int localPos = numBits + bitPos;

        bytePos += localPos / 8;
        bytesRead += localPos / 8;
        bitPos = (localPos & 7);
    }

    public int readBit()
    {
        int result;
        // Past the end the cursor still moves one bit before -1 is returned.
        if (bytesRead >= length)
        {
            bitPos++;
            if (bitPos > 7)
            {
                bitPos = 0;
                bytePos++;
                bytesRead++;
            }
            return -1;
        }

        result = ((buffer[bytePos] >> bitPos) & 1);
        bitPos++;

        if (bitPos > 7)
        {
            bitPos = 0;
            bytePos++;
            bytesRead++;
        }
        return result;
    }

}
