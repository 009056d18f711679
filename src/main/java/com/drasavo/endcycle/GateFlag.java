/*
 * An enum of gate flags whose test always passes, so a flag holds exactly while it is present in a
 * gate.
 */
package com.drasavo.endcycle;

/**
 * Fixed gate conditions that hold while they are in a gate; added and removed by identity.
 */
public enum GateFlag implements EntityPredicate {
    /**
     * The entity is in the air after being thrown.
     */
    THROWN;

    @Override
    public boolean test(BattleEntity entity) {
        return true;
    }
}
