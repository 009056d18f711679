package com.drasavo.endcycle;

/**
 * Simple writer that grows dynamically whenever data is put into the byte array.
 */
public class ByteWriter {
    /**
     * Byte data container.
     */
    public byte[] buffer;
    /**
     * Position in the byte array.
     */
    public int position;

    public ByteWriter(int initialCapacity) {
        buffer = new byte[initialCapacity];
    }

    public ByteWriter() {
        this(64);
    }

    /**
     * Takes the number of extra bytes needed, not a total size. Grows to double the length, or to
     * position + minValue if that is larger; only the first position bytes are copied. Example:
     * length 64, position 60, minValue 8 gives 128.
     */
    public final void ensureCapacity(int minValue) {
        int newCapacity = buffer.length * 2;
        if (newCapacity < minValue + position) {
            newCapacity = minValue + position;
        }

        byte[] buffer2 = new byte[newCapacity];
        System.arraycopy(buffer, 0, buffer2, 0, position);
        buffer = buffer2;
    }

    public ByteWriter putByte(int value) {
        if (position + 1 > buffer.length) {
            ensureCapacity(1);
        }
        buffer[position++] = (byte)value;
        return this;
    }

    /**
     * One single byte followed by a big-endian short, three bytes in all.
     */
    public ByteWriter putByteShort(int value1, int value2) {
        if (position + 3 > buffer.length) {
            ensureCapacity(3);
        }
        buffer[position++] = (byte)value1;
        buffer[position++] = (byte)(value2 >>> 8);
        buffer[position++] = (byte)value2;
        return this;
    }


    public ByteWriter putPair(int value1, int value2) {
        if (position + 2 > buffer.length) {
            ensureCapacity(2);
        }
        buffer[position++] = (byte)value1;
        buffer[position++] = (byte)value2;
        return this;
    }

    public ByteWriter putLong(long value) {
        if (position + 8 > buffer.length) {
            ensureCapacity(8);
        }
        // Big-endian: the high 32 bits are written first, most significant byte first.
        buffer[position++] = (byte)((int)(value >>> 32) >>> 24);
        buffer[position++] = (byte)((int)(value >>> 32) >>> 16);
        buffer[position++] = (byte)((int)(value >>> 32) >>> 8);
        buffer[position++] = (byte)((int)(value >>> 32));
        buffer[position++] = (byte)((int)(value) >>> 24);
        buffer[position++] = (byte)((int)(value) >>> 16);
        buffer[position++] = (byte)((int)(value) >>> 8);
        buffer[position++] = (byte)((int)(value));
        return this;
    }

    public ByteWriter putInt(int value) {
        if (position + 4 > buffer.length) {
            ensureCapacity(4);
        }
        buffer[position++] = (byte)(value >>> 24);
        buffer[position++] = (byte)(value >>> 16);
        buffer[position++] = (byte)(value >>> 8);
        buffer[position++] = (byte)value;
        return this;
    }

    public ByteWriter putShort(int value) {
        if (position + 2 > buffer.length) {
            ensureCapacity(2);
        }
        buffer[position++] = (byte)(value >>> 8);
        buffer[position++] = (byte)value;
        return this;
    }

    /**
     * Adds two bytes holding the string length, followed by the supplied string.
     * Characters from 0x01 to 0x7F are written as single bytes. If any other character is found,
     * the rest of the string is written by {@link #putUtf8Chars(String, int, int)}.
     * @param string    String to add. Must not be longer than 65535 characters.
     * @return          Reference to this instance for daisy chaining.
     * @see #putUtf8Chars(String, int, int)
     */
    public ByteWriter putString(String string) {
        int length = string.length();
        // The length has to fit the two length bytes. The capacity reserved here covers the
        // all-ASCII case only; putUtf8Chars grows the buffer again for multi-byte characters.
        if (length > 65535) {
            throw new IllegalArgumentException();
        }
        else if (position + 2 + length > buffer.length) {
            ensureCapacity(length + 2);
        }

        //Write the string length
        buffer[position++] = (byte)(length >>> 8);
        buffer[position++] = (byte)length;

        for (int i = 0; i < length; i++) {
            char character = string.charAt(i);
            // Character 0 and anything above 0x7F take more than one byte here (0 is written as
            // two bytes), so the rest is handed over together with the job of rewriting the length
            // prefix.
            if (character < 0x01 || character > 0x7F) {
                return putUtf8Chars(string, i, 65535);
            }
            buffer[position++] = (byte) character;
        }

        return this;
    }

    /**
     * Writes the characters of the string from <code>offset</code> on in modified UTF-8 encoding.
     * The characters before <code>offset</code> are expected to be already written as single bytes,
     * preceded by the two length bytes, which are updated to the encoded byte length.
     * @param string    String to store.
     * @param offset    Index of the first character to encode.
     * @param maxSize   Maximum encoded length of the string in bytes.
     * @return          Reference to this instance for daisy chaining.
     * @see #putString(String)
     */
    public ByteWriter putUtf8Chars(String string, int offset, int maxSize) {
        int length = string.length();
        //Compute the encoded byte length
        int calculatedLength = offset;
        for (int i = offset; i < length; i++) {
            char character = string.charAt(i);
            if (character >= 0x01 && character <= 0x7F) {
                calculatedLength++;
            }
            else if (character <= 0x7FF) {
                calculatedLength += 2;
            }
            else {
                calculatedLength += 3;
            }
        }
        if (calculatedLength > maxSize) {
            throw new IllegalArgumentException();
        }

        //If there's 2 bytes before the cursor, we'll replace those with the length bytes
        int precedingLengthOffset = position - offset - 2;
        if (precedingLengthOffset >= 0) {
            buffer[precedingLengthOffset] = (byte)(calculatedLength >>> 8);
            buffer[precedingLengthOffset + 1] = (byte)calculatedLength;
        }
        // Grows only for the bytes still to be written after offset.
        if (position + calculatedLength - offset > buffer.length) {
            ensureCapacity(calculatedLength - offset);
        }

        //Encode the remaining characters
        for (int i = offset; i < length; i++) {
            char c = string.charAt(i);
            if (c >= 0x01 && c <= 0x7F) {
                buffer[position++] = (byte)c;
            }
            else if (c <= 0x7FF) {
                // Two-byte form 110xxxxx 10xxxxxx, carrying 11 bits of the character.
                buffer[position++] = (byte)(0xc0 | (0x1f & (c >> 6)));
                buffer[position++] = (byte)(0x80 | (0x3f & c));
            }
            else {
                buffer[position++] = (byte)(0xe0 | (0x0f & (c >> 12))); //Start is 1110xxxx
                buffer[position++] = (byte)(0x80 | (0x3f & (c >> 6))); //Middle is 10xxxxxx
                buffer[position++] = (byte)(0x80 | (0x3f & c)); //End is 10xxxxxx
            }
        }

        return this;
    }

    public ByteWriter putBytes(byte[] data, int start, int length) {
        if (position + length > buffer.length) {
            ensureCapacity(length);
        }
        // A null source still advances position, leaving length bytes that this call does not
        // write.
        if (data != null) {
            System.arraycopy(data, start, buffer, position, length);
        }
        position += length;
        return this;
    }
}
