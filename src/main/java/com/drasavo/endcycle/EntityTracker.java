/*
 * A global static list that prunes dead entries each time a new entity is tracked, then adds the
 * new entity once.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;

/**
 * Keeps the battle entities that ask to be tracked (see BattleEntity.needsTracking) while they
 * are alive; dead ones are dropped as new ones come.
 */
public final class EntityTracker {
    public static final Array<BattleEntity> tracked = new Array<>();

    public static void track(BattleEntity entity) {
        // The loop walks backward so that removeIndex does not skip the element after a removed
        // one.
        for (int i = tracked.size - 1; i >= 0; i--) {
            if (!tracked.get(i).isAlive()) {
                tracked.removeIndex(i);
            }
        }
        // The identity check stores the same entity only once, while separate but equal objects
        // are kept apart.
        if (!tracked.contains(entity, true)) {
            tracked.add(entity);
        }
    }
}
