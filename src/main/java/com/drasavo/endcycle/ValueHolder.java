/*
 * Supplies one MessagePayload fixed at construction; get returns that same reference on each call.
 */
package com.drasavo.endcycle;

public final class ValueHolder implements Supplier3<MessagePayload>
{
  public final MessagePayload payload;

  public ValueHolder(MessagePayload payload) 
  {
    this.payload = payload;
  }

  @Override
  public final MessagePayload get() 
  {
    return this.payload;
  }
}
