/*
 * Contract for objects that report a name through getName.
 */
package com.drasavo.endcycle;

public interface Named {
    String getName();
}
