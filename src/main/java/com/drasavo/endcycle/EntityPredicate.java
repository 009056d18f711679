/*
 * A single-method test on a battle entity that can be written as a lambda. SHIELDED is a constant
 * that matches every entity.
 */
package com.drasavo.endcycle;

/**
 * A test on a battle entity; the gates of an entity ({@link ConditionList}) hold these and are
 * closed while any of them answers true.
 */
public interface EntityPredicate {

    /**
     * Always true: keeps a gate closed for as long as it is in the list (used for shields).
     */
    EntityPredicate SHIELDED = entity -> true;

    boolean test(BattleEntity entity);
}
