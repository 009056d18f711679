/*
 * Entity predicate whose answer is the flag fixed at construction, reported with the entity to
 * BattleEntity.echoFlagE before returning.
 */
package com.drasavo.endcycle;

public final class FlagPredicate implements EntityPredicate {

    private final boolean value;

    public FlagPredicate(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean test(BattleEntity entity) {
        final boolean ret = value ? true : false;
        BattleEntity.echoFlagE(ret, entity);
        return ret;
    }

}
