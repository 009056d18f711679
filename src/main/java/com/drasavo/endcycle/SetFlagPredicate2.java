package com.drasavo.endcycle;

/**
 * An {@link EntityPredicate} that hands its flag and the tested entity to
 * {@link BattleEntity#applyFlag(boolean, BattleEntity)} and returns the flag.
 */
public final class SetFlagPredicate2 implements EntityPredicate {

    private final boolean flag;

    public SetFlagPredicate2(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean test(BattleEntity battleEntity) {
        final boolean flag = this.flag;
        BattleEntity.applyFlag(flag, battleEntity);
        return flag;
    }

}
