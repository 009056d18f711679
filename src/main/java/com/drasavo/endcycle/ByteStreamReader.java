package com.drasavo.endcycle;

/**
 * Base class for readers of encoded bytes.
 */
public abstract class ByteStreamReader {

  /**
   * Builds a reader over len bytes of input starting at off, limited to len bytes; a limit error becomes
   * an IllegalArgumentException.
   */
  public static ByteStreamReader parseFrom(byte[] input, int off, int len, boolean explicitZeroBuffer) {
    final ProtoInputReader protoInputReader = new ProtoInputReader(input, off, len, false, null);
    try {
      protoInputReader.pushLimit(len);
    }
    catch (ProtoParseException parseException) {
      throw new IllegalArgumentException(parseException);
    }
    return protoInputReader;
  }
}
