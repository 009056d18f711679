/*
 * Makes its owner berserk whenever a party-change panel event names the owner's party. The
 * listener must be registered with init before it receives events, and dispose unregisters it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class BerserkListener implements SkillListener, EventHandler {
	public final BattleEntity owner;

	public BerserkListener(BattleEntity owner) { this.owner = owner; }
	@Override public void dispose() { owner.getBattle().removeListener(this); }
	@Override public void handle(GameEvent g) {
		if (g.getType() == EventType.PANEL_CHANGE_PARTY && (Party) g.getArgument(0) == owner.getParty()) {
			AilmentState ailment = owner.getAilments().getAilment(AilmentType.BERSERK);
			// Inflicts berserk when the owner has none or has a nerf-type berserk; any other
			// existing berserk is left alone.
			if (ailment == null || ailment.getEffectType() == EffectType.NERF) {
				owner.inflictAilment(owner, new AilmentInflict(AilmentType.BERSERK, 0.25f, 3));
			}
		}
	}
	@Override public void init() {
		owner.getBattle().addListener(this);
	}
}
