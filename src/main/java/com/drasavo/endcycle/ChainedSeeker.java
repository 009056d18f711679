/*
 * Wraps a sorting strategy and reverses the list it returns in place, then returns that same list.
 */
package com.drasavo.endcycle;

/**
 * Runs another strategy and reverses its order, so the closest comes first where the other gives
 * the farthest first.
 */
public class ChainedSeeker implements SortingStrategy {
    public final SortingStrategy inner;

    public ChainedSeeker(SortingStrategy inner) {
        this.inner = inner;
    }

    @Override
    public EntityList seek(EntityList entities, BattleEntity user) {
        EntityList result = inner.seek(entities, user);
        result.reverse();
        return result;
    }
}
