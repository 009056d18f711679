/*
 * IOException for malformed encoded input; the two factories build the messages for a negative
 * length prefix and for input that ends inside a field.
 */
package com.drasavo.endcycle;

import java.io.IOException;

/**
 * Thrown when encoded message bytes cannot be parsed.
 */
public class ProtoParseException extends IOException {
  public ProtoParseException(String message) {
    super(message);
  }

  public static ProtoParseException negativeSize() {
    return new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
  }

  public static ProtoParseException truncatedMessage() {
    return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
  }
}
