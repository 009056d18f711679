/*
 * Loot entry that pairs a battle entity's data with a float amount and takes its ID from that
 * data.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
public class AffinityLoot implements Loot {

	public final BattleEntityData data;
	public final float amount;

	public ID getID() {
		return data.getId();
	}

}
