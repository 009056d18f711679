/*
 * Holds the settings of one battle: its flags, field, background, music, time rules and its lists
 * of entity shells, goals and liberations. Lombok supplies getters, setters, toString, equals and
 * hashCode over all fields. prepareEquals hands the object to EqualsHelper.prepare before a
 * comparison.
 */
package com.drasavo.endcycle.features.battle;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Named;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.features.battle.goals.BattleEntityGoal;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@KeepClass
public class BattleData implements Identifiable, Named, Identifiable2, EqualsPreparable {

    /**
     * Each new instance gets a fresh ID from the no-arg constructor, and both getModId and
     * getDataName read it.
     */
    public @Tagged2 ID id = new ID();
    public String name;
    
    public boolean lootable = true;
    public boolean vital = true;
    public boolean run = false;
    public boolean doubleSide;
    public ID field = BattleFields.Classic.getId();
    public ID background;
    public ID music = Songs.VS_Noise.getId();

    public double time;
    public boolean timeWin;

    public @Tagged2 List<BattleEntityShell> entityShells = new ArrayList<>();
    public List<BattleEntityGoal> entityGoals = new ArrayList<>();
    public @Tagged2 List<BattleLiberationData> liberations = new ArrayList<>();

    /**
     * A null shell is dropped silently, so this method never adds a null entry to the list.
     */
    public void addEntityShell(BattleEntityShell battleEntityShell) {
        if (battleEntityShell != null) {
            entityShells.add(battleEntityShell);
        }
    }

    /**
     * Joins the id and the name with " - "; a null name prints as "null" through string
     * concatenation.
     */
    public String getDataName() {
        return id + " - " + getName();
    }

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
