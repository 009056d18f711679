package com.drasavo.endcycle;

/**
 * update() does nothing by default; subclasses override it.
 */
public abstract class UpdatableBase {
  public void update() {}
}
