package com.drasavo.endcycle;

/**
 * Read-only byte access through an index and a total count.
 */
public interface ByteSequence  {

  /**
   * Gets the byte at the given index.
   */
  byte byteAt(int index);

  /** Gets the number of bytes. */
  int size();

}
