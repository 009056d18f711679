/*
 * Sorts the given list in place and returns that same list, so the caller's list is reordered; the
 * user argument is ignored.
 */
package com.drasavo.endcycle;

/**
 * Orders the targets by current health, lowest first.
 */
public class HpSeeker implements SortingStrategy {

    @Override
    public EntityList seek(EntityList entities, BattleEntity user) {
        entities.sort((a, b) -> Integer.compare(a.getCurrentHealth(), b.getCurrentHealth()));
        return entities;
    }
}
