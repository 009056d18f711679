/*
 * Hands the event straight to the player's triggerButton and returns whether it was handled.
 */
package com.drasavo.endcycle;

/**
 * Routes the key events of the on-screen battle controls to the player they belong to.
 */
public class TouchControls {
    public static boolean sendInput(BattleEntry player, InputEvent input) {
        return player.triggerButton(input);
    }
}
