package com.drasavo.endcycle;

import java.util.Comparator;

/**
 * Orders entities by whether their grid column lies before, at or after the origin's.
 */
public class PackComparator implements Comparator<BattleEntity>, SortingStrategy {

    /**
     * Set by seek before sorting; compare reads it, so a sort must not run before the origin is
     * set.
     */
    public BattleEntity origin;

    public void setOrigin(final BattleEntity origin) {
        this.origin = origin;
    }

    public final int compareKey(final BattleEntity entity, final BattleEntity other) {
        return Integer.compare(entity.getGridX(), other.getGridX());
    }

    @Override
    public int compare(final BattleEntity entity, final BattleEntity other) {
        // Each entity is reduced to -1, 0 or 1 relative to the origin's column, so entities on the
        // same side keep no finer order among themselves.
        return Integer.compare(compareKey(entity, origin), compareKey(other, origin));
    }

    @Override
    public EntityList seek(final EntityList entities, final BattleEntity target) {
        setOrigin(target);
        // Rows are filtered on the target's grid row before sorting.
        entities.excludeRow(target.getGridY(), entities);
        entities.sort(this);
        return entities;
    }

}
