package com.drasavo.endcycle;

/**
 * An {@link EntityPredicate} used to filter entity lists and gates under this name.
 */
public interface EntityFilter extends EntityPredicate {

    /**
     * Matches every entity.
     */
    EntityFilter ALWAYS = entity -> true;
}
