package com.drasavo.endcycle;

/**
 * Operations on the unknown fields T stored in messages: read, set, merge, freeze, size and write
 * them. B is not used in these signatures.
 */
public abstract class MessageSchema<T, B> {

  public abstract void writeTo(T message, Writer2 output)
      throws ProtoStream.ParseError;

  public abstract void setFields(Object message, T builder);

  public abstract T getUnknownFields(Object message);

  public abstract T merge(T target, T source);

  public abstract void makeImmutable(Object message);

  public abstract int getSize(T message);

  public abstract int getGroupedSize(T message);

  public abstract void writeGrouped(T message, Writer2 output)
      throws ProtoStream.ParseError;

}
