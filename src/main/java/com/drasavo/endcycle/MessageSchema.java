package com.drasavo.endcycle;

/**
 * Per-type operations for messages of type T: write, copy, merge, size, hash and type check. B is
 * not used in these signatures.
 */
public abstract class MessageSchema<T, B> {

  public abstract void writeTo(T message, MessageWriter output)
      throws MessageOutput.WriteException;

  public abstract void copyInto(Object message, T builder);

  public abstract T newMessage(Object message);

  public abstract T merge(T target, T source);

  public abstract void checkInstance(Object message);

  public abstract int sizeOf(T message);

  public abstract int hashOf(T message);

  public abstract void writeUnknownFields(T message, MessageWriter output)
      throws MessageOutput.WriteException;

}
