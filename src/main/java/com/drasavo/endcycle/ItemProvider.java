/*
 * Interface for objects that expose a single NamedObjectRegistry through getItem.
 */
package com.drasavo.endcycle;

public interface ItemProvider {
    public NamedObjectRegistry getItem();
}
