/*
 * Battle sides. invert swaps ENEMY and FRIENDLY and returns NEUTRAL unchanged.
 */
package com.drasavo.endcycle.screens.battle.entities.attributes;

public enum Party {

    ENEMY,
    NEUTRAL,
    FRIENDLY;

    public Party invert() {
        if (this == ENEMY) return FRIENDLY;
        if (this == FRIENDLY) return ENEMY;
        return this;
    }
}
