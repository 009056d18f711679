package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.Effects;

/**
 * Variant of ShootAttack that hits every entity outside the user's party wherever it stands.
 */
public class RaidAttack extends ShootAttack {
	
	public RaidAttack() {
		super(0.3f);
	}
	
	@Override
	public void hitRow() {
		Array<BattleEntity> battleEntities = getBattleEntities()
				.excludeParty(getParty().invert());
		for (int i = 0; i < battleEntities.size; i++) {
			Effects.spawnHit(getBattle(), Effects.builder(this)
					.setXTile(battleEntities.get(i).getXTile())
					.setYTile(battleEntities.get(i).getYTile())
					.setDelay(0.25f)
					.setDuration(0.1f)
					.setHitAction(Effects.defaultHitAction)
					.build());
		}
	}
}
