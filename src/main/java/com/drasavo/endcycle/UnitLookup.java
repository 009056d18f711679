/*
 * Answers whether something is available for a class, and returns a Holder for a class.
 */
package com.drasavo.endcycle;

public interface UnitLookup {
    boolean has(Class<?> base);
    Holder get(Class<?> version);
}
