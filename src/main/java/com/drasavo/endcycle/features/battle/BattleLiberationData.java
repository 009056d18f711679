/*
 * One panel to free, with plain x and y ints; the party defaults to FRIENDLY, and Lombok adds
 * accessors.
 */
package com.drasavo.endcycle.features.battle;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import lombok.Data;

/**
 * A panel of the field a battle asks to be freed: the party that must own the panel at x, y.
 */
@Data
@KeepClass
public class BattleLiberationData {

    public int x;

    public int y;

    public Party party = Party.FRIENDLY;

}
