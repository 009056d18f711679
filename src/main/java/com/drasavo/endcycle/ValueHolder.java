package com.drasavo.endcycle;

/**
 * Holds one fixed payload and hands back the same reference on every get.
 */
public final class ValueHolder extends ValueProvider 
{
  public final Payload payload;

  public ValueHolder(Payload payload) 
  {
    this.payload = payload;
  }

  @Override
  public final Payload get() 
  {
    return this.payload;
  }
}
