/*
 * ByteBacked built from the first 25 bytes of an array, while getBytes returns the whole array
 * that was passed in.
 */
package com.drasavo.endcycle;

import java.util.Arrays;

public final class PrefixBytes extends ByteBacked {

    public PrefixBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        data = bytes;
    }


    public final byte[] data;


    @Override
    public final byte[] getBytes() {
        return data;
    }
}
