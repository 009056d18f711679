package com.drasavo.endcycle;

public abstract class Utf8Processor {

    public abstract int validateBytes(int state, byte[] bytes, int index, int limit);


    public abstract int validateChars(CharSequence chars, byte[] bytes, int index, int limit);

    /**
     * Quickly detect if {@code bytes[index, limit)} contains valid UTF-8.
     *
     * @return {@code true} if {@code bytes} contains valid UTF-8.
     */
    public final boolean isValid(byte[] bytes, int index, int limit) {
        // State 0 is both the start and the accepting state. Any other result means invalid or
        // incomplete UTF-8.
        return validateBytes(0, bytes, index, limit) == 0;
    }

}
