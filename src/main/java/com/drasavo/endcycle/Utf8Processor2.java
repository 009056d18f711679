package com.drasavo.endcycle;

public final class Utf8Processor2 extends Utf8Processor {
    @Override
    public final int validateBytes(int index, byte[] bytes, int offset, int limit) {
        // Any negative offset, negative limit, or limit larger than the array makes the OR negative,
        // which is caught with one comparison.
        if ((offset | limit | bytes.length - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                String.format("Array length=%d, index=%d, limit=%d", bytes.length, offset, limit));
        }
        long off = offset;
        // limit is the exclusive end position, not a length. Example: offset 4 and limit 20 scan
        // 16 bytes.
        final long end = limit;

        // Returns 0 when the bytes are well formed and -1 when they are malformed. Otherwise it
        // returns an incomplete-sequence state for a multi-byte sequence cut off at the end.
        final int remaining = (int) (end - off);

        // Count the leading ASCII bytes; inputs shorter than 16 bytes are not pre-scanned.
        int j = 0;
        if (remaining >= 16) {
            long pos = off;
            while (j < remaining) {
                if (FieldAccessor.getByte(bytes, pos++) < 0) {
                    break;
                }
                ++j;
            }
        }
        // off advances past the counted ASCII bytes, so the main loop resumes at the first
        // non-ASCII byte.
        off += j;

        int left = remaining - j;

        while (true) {
            int byte1 = 0;
            // Skip runs of ASCII bytes.
            while (left > 0 && (byte1 = FieldAccessor.getByte(bytes, off++)) >= 0) {
                --left;
            }
            if (left == 0) {
                return 0;
            }
            --left;
            // Comparisons use signed bytes: every value from 0x80 to 0xDF lands here. Continuation
            // bytes 0x80 to 0xBF are then rejected by the 0xC2 check.
            if (byte1 < (byte) 0xE0) {
                // 2 bytes, 11 bits: 110xxxxx 10xxxxxx
                if (left == 0) {
                    // A lead byte with nothing after it returns the lead byte itself as the
                    // incomplete state.
                    return byte1;
                }
                --left;
                if (
                    // byte1 < C2 is an overlong 2-byte sequence.
                    byte1 < (byte) 0xC2
                        // byte2 is not a trailing byte
                        || FieldAccessor.getByte(bytes, off++) > (byte) 0xBF) {

                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) {
                // 3 bytes, 16 bits: 1110xxxx 10xxxxxx 10xxxxxx
                if (left < 2) {
                    // Fewer than the needed trailing bytes remain, so the partial state is
                    // reported instead of reading past the end.
                    return decodeTrailing(bytes, byte1, off, left);
                }
                left -= 2;

                final byte byte2 = FieldAccessor.getByte(bytes, off++);
                if (
                    // byte2 is not a trailing byte
                    byte2 > (byte) 0xBF
                        // overlong? 5 most significant bits must not all be zero
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // check for illegal surrogate codepoints
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        // byte3 is not a trailing byte
                        || FieldAccessor.getByte(bytes, off++) > (byte) 0xBF) {

                    return -1;
                }
            } else {
                // 4 bytes, 21 bits: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                if (left < 3) {
                    return decodeTrailing(bytes, byte1, off, left);
                }
                left -= 3;
                final byte byte2 = FieldAccessor.getByte(bytes, off++);
                if (
                    // byte2 is not a trailing byte
                    byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16: rejects leading bytes above F4,
                        // overlong F0 sequences and code points above U+10FFFF.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        // byte3 is not a trailing byte
                        || FieldAccessor.getByte(bytes, off++) > (byte) 0xBF
                        // byte4 is not a trailing byte
                        || FieldAccessor.getByte(bytes, off++) > (byte) 0xBF) {
                    return -1;
                }
            }
        }
    }

    /**
     * Encodes {@code source} as UTF-8 into {@code target} starting at {@code index} and returns
     * the position after the last written byte.
     */
    @Override
    public final int validateChars(CharSequence source, byte[] target, int index, int size) {
        // Returns the position after the last byte written. limit is index + size, the exclusive
        // end for writing.
        long off = index;
        final long limit = off + size;

        final int sourceLength = source.length();
        // Rejects input up front when it has more chars than bytes allowed, or when the byte range
        // runs past the array.
        if (sourceLength > size || target.length - size < index) {
            final char c = source.charAt(sourceLength - 1);
            final String s = new StringBuilder(37).append("Failed writing ").append(c).append(" at index ")
                .append(index + size).toString();
            throw new ArrayIndexOutOfBoundsException(s);
        }

        // Fast path for leading ASCII characters.
        int c1 = 0;
        // This loop writes without checking limit. It cannot pass the limit because the check
        // above ensures there are no more chars than size, and each ASCII char takes one byte.
        while (c1 < sourceLength) {
            final char c = source.charAt(c1);
            if (c >= 0x80) {
                break;
            }
            FieldAccessor.putByte(target, off++, (byte) c);
            ++c1;
        }
        if (c1 == sourceLength) {
            return (int) off;
        }

        for (; c1 < sourceLength; c1++) {
            final char c = source.charAt(c1);
            if (c < 0x80 && off < limit) {
                // 1 byte, 7 bits
                FieldAccessor.putByte(target, off++, (byte) c);
            } else if (c < 0x800 && off <= limit - 2) {
                // 2 bytes, 11 bits
                FieldAccessor.putByte(target, off++, (byte) ((0xF << 6) | (c >>> 6)));
                FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & c)));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && off <= limit - 3) {
                // 3 bytes, 16 bits (valid non surrogate)
                FieldAccessor.putByte(target, off++, (byte) ((0xF << 5) | (c >>> 12)));
                FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & (c >>> 6))));
                FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & c)));
            } else if (off <= limit - 4) {
                // 4 bytes, 21 bits: a surrogate pair
                int next = c1 + 1;
                if (next != sourceLength) {
                    final char c2 = source.charAt(next);

                    // c holds the high (first) surrogate, c2 holds the low (second)
                    if (Character.isSurrogatePair(c, c2)) {
                        final int codePoint = Character.toCodePoint(c, c2);

                        // The cast of 0xF << 4 leaves the 0xF0 prefix. The code point needs at
                        // most 21 bits, so codePoint >>> 18 fits in the low 3 bits.
                        FieldAccessor.putByte(target, off++, (byte) ((0xF << 4) | (codePoint >>> 18)));
                        FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
                        FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
                        FieldAccessor.putByte(target, off++, (byte) (0x80 | (0x3F & codePoint)));

                        // Both chars of the pair are consumed. The loop's own increment then moves
                        // past the low surrogate.
                        c1 = next;
                        continue;
                    }
                    c1 = next;
                }

                // The surrogate is not followed by its partner.
                throw new UnpairedSurrogateException(c1 - 1, sourceLength);
            } else {
                // Either an unpaired surrogate or not enough room left in the target.
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    int next = c1 + 1;
                    if (next == sourceLength || !Character.isSurrogatePair(c, source.charAt(next))) {
                        throw new UnpairedSurrogateException(c1, sourceLength);
                    }
                }
                final String s =
                    new StringBuilder(46).append("Failed writing ").append(c).append(" at index ")
                        .append(off).toString();
                throw new ArrayIndexOutOfBoundsException(s);
            }
        }
        return (int) off;
    }

    /**
     * Returns the state of a multi-byte sequence that starts with {@code byte1} and has only
     * {@code remaining} further bytes left.
     */
    public static int decodeTrailing(byte[] bytes, int byte1, long off, int remaining) {
        // Callers pass only 0, 1 or 2 remaining bytes, so the default case is never reached from
        // this class.
        switch (remaining) {
            case 0:
                return Utf8.incompleteStateFor(byte1);
            case 1:
                return Utf8.incompleteStateFor(byte1, FieldAccessor.getByte(bytes, off));
            case 2:
                return Utf8.incompleteStateFor(byte1, FieldAccessor.getByte(bytes, off), FieldAccessor.getByte(bytes, off + 1));
            default:
                throw new AssertionError();
        }
    }
}
