/*
 * Implementers supply the one string shown as the speaker's label.
 */
package com.drasavo.endcycle;

/**
 * Something on screen that can speak in a dialogue under a name.
 */
public interface NamedCharacter {

    String getDisplayName();
}
