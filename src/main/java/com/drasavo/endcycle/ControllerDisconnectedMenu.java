/*
 * Acts once in init and then asks to be removed straight away.
 */
package com.drasavo.endcycle;

/**
 * Shown when a player's controller is lost in battle: it pauses the battle, whose pause menu offers
 * to reconnect controllers, and goes.
 */
public class ControllerDisconnectedMenu extends BaseScreenObject {
    public boolean done;

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // On any screen that is not a battle, nothing is paused, but done is still set, so the
        // object always goes.
        if (screen instanceof BattleScreen) {
            ((BattleScreen) screen).openPauseMenu();
        }
        done = true;
    }

    @Override
    public boolean remove() {
        return done;
    }
}
