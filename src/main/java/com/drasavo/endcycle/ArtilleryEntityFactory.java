/*
 * Supplies spawned artillery entities from a single shared factory.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.ThrowAttack;

/**
 * Builds an artillery: an {@link AttackingEntity} that throws the attack's hit at the closest enemy whenever its gauge is full.
 */
public final class ArtilleryEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final ArtilleryEntityFactory INSTANCE = new ArtilleryEntityFactory();

    /**
     * Private, so INSTANCE is the only factory.
     */
    private ArtilleryEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        // Each call builds a new AttackingEntity with the given ID, health, hit property, party
        // and position, always using ThrowAttack against the closest enemy.
        return new AttackingEntity(patchwork, health, ThrowAttack.class, TargetType.CLOSEST_ENEMY, hitProperty, party, x, y) {
        };
    }
}
