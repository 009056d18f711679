package com.drasavo.endcycle;

/**
 * One player profile in the results of a player search (one row of a ProfileBuffer).
 */
public interface ProfileEntry {
}
