/*
 * Maps each kind of battle entity to the constructor that builds it, so a shell picks a subclass
 * by storing one constant. getEntity passes the data, custom cache and position unchanged to that
 * constructor.
 */
package com.drasavo.endcycle.features.battle;

import com.drasavo.endcycle.TeamLinkedEntity;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.DummyEntity;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.BombEntity;
import com.drasavo.endcycle.LootEntity;
import com.drasavo.endcycle.ExplosiveEntity;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.HitAmountEntity;
import com.drasavo.endcycle.PlayerBattleUnit;

public enum BattleEntityType {

    NORMAL(BattleEntity::new),
    INVINCIBLE(PlayerBattleUnit::new),
    RUN_WALL(BombEntity::new),
    DATA_SERVER(ExplosiveEntity::new),
    LOOT(LootEntity::new),
    KILL_ZONE(TeamLinkedEntity::new),
    DUMMY(DummyEntity::new),
    HIT_AMOUNT(HitAmountEntity::new);

    public final EntityFactory supplier;

    BattleEntityType(EntityFactory supplier) {
        this.supplier = supplier;
    }

    public BattleEntity getEntity(BattleEntityData data, CustomCache cache, int x, int y) {
        return supplier.create(data, cache, x, y);
    }

    /**
     * Its signature matches any constructor that takes data, cache, x and y, which lets each
     * constant above pass a method reference.
     */
    public interface EntityFactory {

        BattleEntity create(BattleEntityData data, CustomCache cache, int x, int y);
    }
}
