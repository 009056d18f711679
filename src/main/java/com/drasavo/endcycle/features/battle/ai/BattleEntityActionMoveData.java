/*
 * Describes one step of a battle entity action: a use count, timing, a move by tile offsets at a
 * given speed, an optional turn, a referenced voc and style, a state change marker and scripts.
 * Lombok supplies accessors and equality.
 */
package com.drasavo.endcycle.features.battle.ai;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.scripts.ScriptList;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
@KeepClass
public class BattleEntityActionMoveData {

    public int              uses;
    public boolean          resetUses;
    public float            time;
    public boolean          skippable;
    public MoveType         move;
    public int              xTile;
    public int              yTile;
    public float            moveSpeed;
    /**
     * Moves and turns are read as RELATIVE unless another MoveRelativity is chosen.
     */
    public MoveRelativity   moveType = MoveRelativity.RELATIVE;
    public boolean          turn;
    public MoveRelativity   turnType = MoveRelativity.RELATIVE;
    public ID               voc;
    public ID               style;
    public EmptyMarker      changeState;
    /**
     * Starts with a fresh ScriptList, so the field is non-null by default.
     */
    public ScriptList       scripts     = new ScriptList();

    public boolean canEqual(Object other) {
        return other instanceof BattleEntityActionMoveData;
    }
}
