/*
 * Maps battle entity classes to factories that build blank instances for replay playback. get
 * resolves a class to its nearest listed ancestor, and create invokes the stored factory.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.DummyEntity;
import com.drasavo.endcycle.ExplosiveEntity;
import com.drasavo.endcycle.BombEntity;
import com.drasavo.endcycle.LootEntity;
import com.drasavo.endcycle.PlayerBattleUnit;
import com.drasavo.utils.java.Supplier;

public enum EntityProvider {
    ENTITY(BattleEntity.class, () -> new BattleEntity("", 1, 0, 0)),
    INVINCIBLE(PlayerBattleUnit.class, () -> new PlayerBattleUnit(null, null, 0, 0)),
    RUN_WALL(BombEntity.class, () -> new BombEntity(null, null, 0, 0)),
    DATA_SERVER(ExplosiveEntity.class, () -> new ExplosiveEntity(null, null, 0, 0)),
    LOOT(LootEntity.class, () -> new LootEntity(null, null, 0, 0)),
    DUMMY(DummyEntity.class, () -> new DummyEntity(null, null, 0, 0));

    /**
     * Compared by identity in get, so at each step only the exact class listed here matches, never
     * a subclass of it.
     */
    public final Class<? extends BattleEntity> clazz;
    public final Supplier<BattleEntity> entity;

    EntityProvider(Class<? extends BattleEntity> clazz, Supplier<BattleEntity> entity) {
        this.clazz = clazz;
        this.entity = entity;
    }

    // Falls back to the superclass until a provider matches or BattleEntity is reached
    public static EntityProvider get(Class<? extends BattleEntity> clazz) {
        for (EntityProvider type : values()) if (type.clazz==clazz) return type;
        // Any BattleEntity subclass ends at ENTITY at the latest, because ENTITY lists
        // BattleEntity itself; each recursive call climbs one level via getSuperclass.
        return clazz!=BattleEntity.class ? get((Class<? extends BattleEntity>) clazz.getSuperclass()) : null;
    }

    public BattleEntity create() {
        // Each supplier calls new, so every create returns a separate instance.
        return this.entity.get();
    }
}
