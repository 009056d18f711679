/*
 * Unchecked exception whose text is the same fixed sentence whatever message is passed.
 */
package com.drasavo.endcycle;

/**
 * 表示由于缺少必需的字段而无法构建消息。
 */
public final class MissingRequiredFieldException extends RuntimeException {
  public MissingRequiredFieldException(ServiceSession message) {
    super("Message was missing required fields.  (Lite runtime could not "
        + "determine which fields were missing).");
  }
}
