/*
 * Defines one battle entity action: an ID, a name, behavior flags, a target type, and ordered
 * lists of change rules and move steps. Lombok supplies accessors, equals and hashCode, the ID
 * also serves as the mod ID, and equality preparation is handed to EqualsHelper.
 */
package com.drasavo.endcycle.features.battle.ai;

import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class BattleEntityActionData implements Identifiable2, EqualsPreparable, Identifiable {

    public @Tagged2 ID              id;
    public          String          name             = "";
    public          boolean         ignoreGauge;
    public          boolean         randomizeMoves;
    public          boolean         autoTurn;
    public          boolean         resetStatus;
    /**
     * Targets the closest enemy unless configured otherwise.
     */
    public          TargetType      targetType       = TargetType.CLOSEST_ENEMY;
    /**
     * Both lists start as empty ArrayLists, so readers can iterate them without a null check.
     */
    public          List<BattleEntityActionChangeData> change = new ArrayList<>();
    public          List<BattleEntityActionMoveData> moves = new ArrayList<>();

    public boolean canEqual(Object other) {
        return other instanceof BattleEntityActionData;
    }

    public String getDataName() {
        // Joins the ID's string form and the name with " - "; a null ID appears as the text null.
        return id + " - " + name;
    }

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public void prepareEquals() {
        // Passes the whole object to EqualsHelper.prepare.
        EqualsHelper.prepare(this);
    }
}
