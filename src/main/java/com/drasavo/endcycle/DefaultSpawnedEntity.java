/*
 * Entity that takes one damage for each second of battle time that passes while the battle is not
 * stopped.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * A timed spawned entity: its health is the seconds it has left, and it loses one a second until
 * it is gone.
 */
public class DefaultSpawnedEntity extends SpawnedEntity {
    public float elapsed;

    public DefaultSpawnedEntity(ID patchwork, HitProperty source, int seconds, Party party, int x, int y) {
        super(patchwork, source, seconds, party, x, y);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // No time is counted while the battle is stopped or after the entity has died.
        if (isAlive() && !getBattle().isStopped()) {
            elapsed += delta;
            if (elapsed >= 1) {
                // Subtracting 1 keeps the remainder. With 0.7 s frames, damage lands at 1.4 s, 2.1
                // s and 3.5 s, and at most once per frame.
                elapsed -= 1;
                applyDamage(1, false);
            }
        }
    }
}
