package com.drasavo.endcycle;

/**
 * dispose() is called when the owning registry drops the object; it does nothing by default and
 * subclasses override it.
 */
public abstract class UpdatableBase {
  public void dispose() {}
}
