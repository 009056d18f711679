package com.drasavo.endcycle;

/**
 * Exposes the bytes of a {@link ByteBlob} as a {@link ByteSequence}.
 *
 */
public final class ByteListAdapter implements ByteSequence {

  /**
   * Constructs an adapter using the source parameter as the origin of the bytes.
   *
   * @param source The bytes to expose.
   */
  public ByteListAdapter(final ByteBlob source) {
    // Reads go straight to source, so any change in it shows through here.
    this.source = source;
  }

  @Override
  public final byte byteAt(final int index) {
    // Index checks are left to source.
    return source.byteAt(index);
  }

  @Override
  public final int size() {
    return source.size();
  }


  public final ByteBlob source;
}
