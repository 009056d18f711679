/*
 * Names the fixed states of a battle entity's patchwork; as an EmptyMarker, a constant can be
 * given wherever such a state is accepted, such as SetStateScript.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.states;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;

/**
 * The states a battle entity's patchwork can be in.
 */
@KeepClass
public enum BattlePatchworkState implements EmptyMarker {
    IDLE,
    MOVING,
    /** Leaving a tile. */
    MOVING_FORWARD,
    /** Arriving on a tile. */
    MOVING_BACKWARD,
    FLINCH,
    STUN_START,
    STUN_END,
    ATTACKING,
    CASTING,
    DEFENDING,
    COUNTER,
    FALLING,
    LANDED
}
