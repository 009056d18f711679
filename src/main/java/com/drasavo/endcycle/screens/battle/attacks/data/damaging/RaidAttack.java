/*
 * Replaces ShootAttack's row hit: every entity left after excluding getParty().invert() gets a
 * strike on its own tile after 0.25 s, lasting 0.1 s, with the NO_OP hit action.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.Effects;

public class RaidAttack extends ShootAttack {
	
	public RaidAttack() {
		super(0.3f);
	}
	
	@Override
	public void hitRow() {
		Array<BattleEntity> battleEntities = getBattleEntities()
				.excludeParty(getParty().invert());
		for (int i = 0; i < battleEntities.size; i++) {
			Effects.applyHit(getBattle(), Effects.builderFor(this)
					.setXTile(battleEntities.get(i).getGridX())
					.setYTile(battleEntities.get(i).getGridY())
					.setDelay(0.25f)
					.setDuration(0.1f)
					.setHitAction(Effects.NO_OP)
					.build());
		}
	}
}
