package com.drasavo.endcycle;

/**
 * Base class for readers of encoded bytes.
 */
public abstract class ByteStreamReader {

  /**
   * Builds a reader over the first len bytes of input, limited to len bytes; a limit error becomes
   * an IllegalArgumentException.
   */
  public static ByteStreamReader parseFrom(byte[] input, int off, int len, boolean explicitZeroBuffer) {
    final ProtoInputReader protoInputReader = new ProtoInputReader(input, 0, len, false, null);
    try {
      protoInputReader.pushLimit(len);
    }
    catch (ProtoParseException parseException) {
      throw new IllegalArgumentException(parseException);
    }
    return protoInputReader;
  }
}
