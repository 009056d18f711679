/*
 * A battle entity that, on defeat, first runs the usual defeat handling and then adds affinity
 * loot of 0.05 for its data to the battle.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.player.progress.AffinityLoot;

/**
 * An entity worth loot: defeating it gives the battle affinity towards its character.
 */
public class LootEntity extends BattleEntity {
    /**
     * The affinity gained when it is defeated.
     */
    public static final float AFFINITY = 0.05f;

    public LootEntity(BattleEntityData data, CustomCache cache, int x, int y) {
        super(data, cache, x, y);
    }

    @Override
    public void onDefeat() {
        super.onDefeat();
        // Entities without data give no loot, though the base defeat handling has still run.
        if (getData() != null) {
            getBattle().addLoot(new AffinityLoot(getData(), AFFINITY));
        }
    }
}
