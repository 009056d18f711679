package com.drasavo.endcycle;

/**
 * How an attack orders (and may narrow) the entities it can target; the first entity of the
 * result is the preferred target.
 */
public interface SortingStrategy {

    /**
     * @param entities the candidate targets; may be reordered or narrowed in place
     * @param user     the entity seeking a target
     */
    EntityList seek(EntityList entities, BattleEntity user);
}
