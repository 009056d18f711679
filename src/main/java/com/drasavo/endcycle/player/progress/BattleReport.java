/*
 * Collects a battle's outcome and crush counts by listening to its events, then hands itself to
 * the global progress tracker. Call start before the battle so handle receives events; report
 * detaches the listener before submitting, so later events cannot change the counts.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.EventHandler;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
public class BattleReport implements EventHandler {
	public final BattleScreen battle;
	public boolean won, lost;
	public int enemiesCrushed, selfCrushed;

	public ID getPlayer() {
		return battle.getSoleEntity().getData().getId();
	}

	public void start() {
		battle.addListener(this);
	}

	public void stop() {
		battle.removeListener(this);
	}

	@Override
	public void handle(GameEvent ge) {
		if (ge.getType() == EventType.BATTLE_WON) {
			won = true;
		}
		if (ge.getType() == EventType.BATTLE_LOST) {
			lost = true;
		}
		if (ge.getType() == EventType.BATTLE_CRUSH) {
			// The triggering entity must be ready to count at all; a moving player-party entity
			// adds to selfCrushed, while any other party's entity adds to enemiesCrushed.
			if (((BattleEntity) ge.getTrigger()).isReady()) {
				final Party player = battle.getPlayerParty();
				if (((BattleEntity) ge.getTrigger()).getParty() == player) {
					if (((BattleEntity) ge.getTrigger()).isMoving()) {
						selfCrushed++;
					}
				} else {
					enemiesCrushed++;
				}
			}
		}
	}

	public void report() {
		stop();
		Globals.getProgress().report(this);
	}
}
