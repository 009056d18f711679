package com.drasavo.endcycle;

/**
 * A message that can return a copy of itself.
 */
public interface CloneableMessage extends ServiceSession, Cloneable {
  CloneableMessage copy();
}
