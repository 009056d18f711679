/*
 * Declares a single lookup from a name to a char that takes a fallback char.
 */
package com.drasavo.endcycle;

public interface CharLookup {
  public char lookupChar(String name, char fallback);
}
