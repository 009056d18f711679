/*
 * Picks a battle's winner from BATTLE_DIED events and ends the battle after a short delay. handle
 * passes each dead entity to checkBattleOver, which records a winning party in winner or turns it
 * into NEUTRAL when two parties conflict. update counts winTime up while a winner is set; once
 * increase returns false it clears winner, calls finish and resets the timer. finish turns the
 * party into a victory or a defeat for the player.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattleWinChecker extends BattleGameMode {
    public transient Party winner;

    /**
     * Delay between a winner being found and finish running; it is reset to its minimum after each
     * finish.
     */
    public transient BoundedFloat winTime = new BoundedFloat(0.1f);

    @Override
    public void handle(GameEvent event) {
        if(battle.isStopped()) return;
        if(event.getType() == EventType.BATTLE_DIED) {
            checkBattleOver((BattleEntity) event.getTrigger());
        }
    }

    public void checkBattleOver(BattleEntity next) {
        // Once winner is NEUTRAL no later death changes it. A highlighted non-neutral entity hands
        // the win to its inverted party; otherwise the surviving party is used, if there is one.
        if(next.isReady() && winner != Party.NEUTRAL) {
            Party party;
            if(next.getParty() != Party.NEUTRAL && next.isHighlighted()) {
                party = next.getParty().invert();
            } else {
                party = battle.getEntities().getSurvivingParty();
            }

            // A null party changes nothing, and a second, different party makes the result
            // NEUTRAL: winner A and then party B gives NEUTRAL.
            if(party != null) {
                if(winner == null) {
                    winner = party;
                } else if(winner != party) {
                    winner = Party.NEUTRAL;
                }
            }
        }
    }

    @Override
    public void update(float delta) {
        EffectUtils.apply(this, delta);
        if(!battle.isStopped()) {
            if(winner != null) {
                if(!winTime.increase(delta)) {
                    Party winner = this.winner;
                    // Cleared before finish runs, so the next update cannot finish the same battle
                    // again.
                    this.winner = null;
                    finish(winner);
                    winTime.toMin();
                }
            }
        }
    }

    public void finish(Party party) {
        // With mixed parties the given party always wins. Otherwise it is a victory only when
        // there is no player or the player is in that party, and a defeat in every other case.
        if(!battle.hasMixedParties()) {
            BattleEntity cp = battle.getPlayer();
            if(cp == null || party == cp.getParty()) {
                battle.endWithVictory(party);
            } else {
                battle.onDefeat();
            }
        } else {
            battle.endWithVictory(party);
        }
    }
}
