/*
 * Adds no members of its own to InputListener.
 */
package com.drasavo.endcycle;

public interface Overlayable extends InputListener {
}
