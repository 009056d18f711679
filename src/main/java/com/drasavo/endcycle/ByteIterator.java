/*
 * Iterator of Byte values that also offers nextByte, which returns a primitive byte.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {
    byte nextByte();
}
