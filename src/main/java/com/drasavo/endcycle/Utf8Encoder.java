/*
 * Checks byte arrays for well-formed UTF-8 and writes a char sequence into a byte array as UTF-8.
 * validateBytes returns 0 when the bytes from index to limit form complete, valid sequences, and
 * -1 on a malformed one. When the input ends partway through a sequence, it returns another value
 * taken from the lead byte or from Utf8.incompleteStateFor. validateChars encodes in into out from
 * off and returns the index after the last byte written. It throws UnpairedSurrogateException for
 * a lone surrogate and ArrayIndexOutOfBoundsException when the window off..off+len has no room for
 * the next character.
 */
package com.drasavo.endcycle;

public final class Utf8Encoder extends Utf8Processor {

    @Override
    public final int validateBytes(int state, byte[] bytes, int index, int limit) {
        // Optimize for leading run of ASCII bytes.
        while (index < limit && bytes[index] >= 0) {
            ++index;
        }

        if (index >= limit) {
            // All bytes have been read.
            return 0;
        }

        while (index < limit) {
            int next = index + 1;
            byte byte1 = bytes[index];
            // Java bytes are signed, so every byte of 0x80 or above is negative; non-negative
            // bytes here are ASCII and just move index on.
            if (byte1 < 0) {
                if (byte1 < (byte) 0xE0) {
                    // Two-byte sequence.
                    if (next >= limit) {
                        // The lead byte itself is the state when its one continuation byte lies
                        // past limit.
                        return byte1;
                    }
                    // Leads 0xC0 and 0xC1 would only give overlong forms, and 0x80 to 0xBF are
                    // continuation bytes, so both fail here; with signed compares, bytes[next] <=
                    // 0xBF accepts exactly 0x80 to 0xBF.
                    if (byte1 >= (byte) 0xC2) {
                        index = next + 1;
                        if (bytes[next] <= (byte) 0xBF) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (byte1 < (byte) 0xF0) {
                    // Three-byte sequence; rules out overlong forms and surrogates.
                    if (next >= limit - 1) {
                        return Utf8.incompleteStateFor(bytes, next, limit);
                    }
                    int pos = next + 1;
                    byte byte2 = bytes[next];
                    // Example: ED A0 80 would encode U+D800 and fails the third test, and E0 9F BF
                    // is an overlong form that fails the second.
                    if (byte2 <= (byte) 0xBF
                            && (byte1 != (byte) 0xE0 || byte2 >= (byte) 0xA0)
                            && (byte1 != (byte) 0xED || byte2 < (byte) 0xA0)) {
                        index = pos + 1;
                        if (bytes[pos] <= (byte) 0xBF) {
                            continue;
                        }
                    }
                    return -1;
                }
                // Four-byte sequence.
                if (next >= limit - 2) {
                    return Utf8.incompleteStateFor(bytes, next, limit);
                }
                int pos = next + 1;
                int byte2 = bytes[next];
                if (byte2 > (byte) 0xBF) {
                    return -1; // Malformed byte2
                }
                // Adding 0x70 to byte2 and the lead's low bits shifted to the top leaves the top
                // two bits zero only for valid pairs: F0 90 gives 0 (kept), F0 8F gives -1
                // (overlong), F4 8F gives 0x3FFFFFFF, shifting to 0 (kept), and F4 90 gives
                // 0x40000000, shifting to 1 (too high).
                byte2 += 112;
                // Rules out overlong encodings and code points above U+10FFFF.
                if ((byte1 << 28) + byte2 >> 30 != 0) {
                    return -1;
                }
                int pos2 = pos + 1;
                if (bytes[pos] > (byte) 0xBF) {
                    return -1; // Malformed byte3
                }
                // next ends just past byte4, so index = next moves on to the following sequence.
                next = pos2 + 1;
                if (bytes[pos2] > (byte) 0xBF) {
                    return -1; // Malformed byte4
                }
            }
            index = next;
        }

        return 0;
    }

    @Override
    public final int validateChars(CharSequence in, byte[] out, int off, int len) {
        int charLen = in.length();
        // Exclusive end of the writable window in out.
        int outLen = len + off;
        int pos;

        // Optimize for leading run of ASCII characters by copying them directly.
        for (pos = 0; pos < charLen; pos++) {
            int target = pos + off;
            if (target >= outLen) {
                break;
            }
            char c = in.charAt(pos);
            if (c >= 0x80) {
                break;
            }
            out[target] = (byte) c;
        }
        // Reached only if the whole input was ASCII and fit; a full window breaks out early and
        // leaves the rest to the loop below.
        if (pos == charLen) {
            return off + charLen; // It was all ASCII.
        }

        int outPos = off + pos;
        for (; pos < charLen; pos++) {
            char c = in.charAt(pos);
            if (c < 0x80 && outPos < outLen) {
                out[outPos++] = (byte) c;
            } else if (c < 0x800 && outPos <= outLen - 2) { // 11 bits, two UTF-8 bytes
                // The cast keeps the low 8 bits, so 0x3c0 contributes the 0xC0 marker; e.g. 'é'
                // (0xE9) gives C3 A9.
                out[outPos++] = (byte) (c >>> 6 | 0x3c0);
                out[outPos++] = (byte) (c & 0x3f | 0x80);
            } else if ((c >= '\ud800' && '\udfff' >= c) || outPos > outLen - 3) {
                // Surrogates, and any character without enough room, land in this branch; e.g. an
                // ASCII char with outPos at outLen fails both tests above. With four bytes of
                // room, a high surrogate and its low partner become one code point; a lone low
                // surrogate, a high one at the end or a wrong partner throws.
                if (outPos <= outLen - 4) { // Surrogate pair, four UTF-8 bytes
                    int lowPos = pos + 1;
                    if (lowPos != in.length()) {
                        char low = in.charAt(lowPos);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            out[outPos++] = (byte) (codePoint >>> 18 | 0xf0);
                            out[outPos++] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                            out[outPos++] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                            out[outPos++] = (byte) (codePoint & 0x3f | 0x80);
                            // pos moves to the low surrogate so the loop's pos++ steps past both
                            // chars.
                            pos = lowPos;
                            continue;
                        }
                        pos = lowPos;
                    }
                    throw new UnpairedSurrogateException(--pos, charLen);
                }
                // Without four bytes of room, an unpaired surrogate still gets the surrogate
                // error; a valid pair or any other character gets the out-of-room error.
                if ('\ud800' <= c && c <= '\udfff') {
                    int lowPos = pos + 1;
                    if (lowPos == in.length() || !Character.isSurrogatePair(c, in.charAt(lowPos))) {
                        throw new UnpairedSurrogateException(pos, charLen);
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + outPos);
            } else {
                // 16 bits, three UTF-8 bytes
                out[outPos++] = (byte) (c >>> 12 | 0x1e0);
                // The cast on the line above keeps the low 8 bits, so the first byte carries the
                // 0xE0 marker; e.g. '€' (0x20AC) gives E2 82 AC.
                out[outPos++] = (byte) (c >>> 6 & 0x3f | 0x80);
                out[outPos++] = (byte) (c & 0x3f | 0x80);
            }
        }

        // outPos is an absolute index into out, not a count of bytes written from off.
        return outPos;
    }
}
