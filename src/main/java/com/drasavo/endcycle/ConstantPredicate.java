/*
 * Filter that gives the same fixed boolean for every entity, after first passing that value and
 * the entity to BattleEntity.echoFlagB.
 */
package com.drasavo.endcycle;

public final class ConstantPredicate implements EntityFilter{
    private final boolean value;

    public ConstantPredicate(boolean value){
        this.value = value;
    }

    @Override
    public final boolean test(BattleEntity u){
        boolean v = this.value;
        BattleEntity.echoFlagB(v, u);
        return v;
    }
}
