/*
 * A BattleScreen for a local versus match. It is built from the lobby's BattleData and returns to
 * that lobby as its next screen. When time runs out, onTimeUp compares each party's summed health
 * shares and ends the battle in favour of the larger one, or with null on a tie.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * A local versus battle: the players and CPUs of the joined slots on the chosen field, with a
 * round timer. Afterwards it goes back to the multiplayer screen.
 */
public class Game extends BattleScreen {
    public final LocalMultiplayerScreen lobby;
    public TimerOverlay timer;

    public Game(LocalMultiplayerScreen lobby, BattleData data) {
        this.lobby = lobby;
        setBattleData(data);
        setNextScreen(lobby);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        addObject(timer = new TimerOverlay(this));
    }

    /**
     * When the round time runs out, the party with more health left wins; equal health is a tie.
     */
    public void onTimeUp() {
        // Does nothing once the battle is already stopped, so a late time-up cannot end it a
        // second time.
        if (!isStopped()) {
            float friendly = getHealthLeft(Party.FRIENDLY);
            float enemy = getHealthLeft(Party.ENEMY);
            // For example, 1.5 against 0.8 passes FRIENDLY, and 0.6 against 0.6 passes null.
            endWithVictory(friendly > enemy ? Party.FRIENDLY : enemy > friendly ? Party.ENEMY : null);
        }
    }

    /**
     * Sum of the health shares of the party's living fighters.
     */
    public float getHealthLeft(Party party) {
        float health = 0;
        for (BattleEntity entity : getEntities()) {
            // Entities that are not ready or are already dead add nothing, so a party with no
            // living fighters sums to 0.
            if (entity.getParty() == party && entity.isReady() && entity.isAlive()) {
                health += entity.getHealthPercent();
            }
        }
        return health;
    }
}
