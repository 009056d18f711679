/*
 * Lombok-generated data holder pairing a Party and an entity string with two int counters that
 * start at zero.
 */
package com.drasavo.endcycle.features.battle.goals;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import lombok.Data;

@Data
@KeepClass
public class BattleEntityGoal {

    public Party party;

    public String entity;

    public String display;

    public int crushes;

    public int defeated;

}
