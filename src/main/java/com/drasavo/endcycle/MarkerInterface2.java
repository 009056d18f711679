/*
 * Declares an empty marker interface with no methods; a type carries it simply by implementing it.
 */
package com.drasavo.endcycle;

public interface MarkerInterface2 {}
