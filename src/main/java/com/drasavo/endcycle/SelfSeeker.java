/*
 * Trims a target list in place to just the user, compared by identity. The list comes back empty
 * if the user is not in it.
 */
package com.drasavo.endcycle;

/**
 * Keeps only the user itself.
 */
public class SelfSeeker implements SortingStrategy {

    @Override
    public EntityList seek(EntityList entities, BattleEntity user) {
        entities.removeMatching(e -> e != user);
        return entities;
    }
}
