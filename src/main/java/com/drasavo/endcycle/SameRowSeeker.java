/*
 * Filters a target list in place down to the user's grid row, then orders it by distance in
 * columns.
 */
package com.drasavo.endcycle;

/**
 * Keeps the targets on the user's row, the nearest column first.
 */
public class SameRowSeeker implements SortingStrategy {

    @Override
    public EntityList seek(EntityList entities, BattleEntity user) {
        entities.removeMatching(e -> e.getGridY() != user.getGridY());
        // With the user at x 3, targets at x 5, 2 and 3 come out in the order 3, 2, 5 (distances
        // 0, 1, 2).
        entities.sort((a, b) -> Integer.compare(Math.abs(a.getGridX() - user.getGridX()), Math.abs(b.getGridX() - user.getGridX())));
        return entities;
    }
}
