/*
 * Holds a single practice flag for the event.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.proguard.KeepClassMembers;

/**
 * Message to the game server that the player has entered practice mode (or left it).
 */
@KeepClassMembers
public class PracticeModeEvent {
    public boolean practice;

    /**
     * The empty constructor leaves practice false.
     */
    public PracticeModeEvent() {
    }

    public PracticeModeEvent(boolean practice) {
        this.practice = practice;
    }

    public boolean isPractice() {
        return practice;
    }
}
