/*
 * Holds one change rule of a battle entity action as a Lombok data bean: health bounds, a time and
 * move count, several condition flags, a hit element, a target position filter and an action ID.
 */
package com.drasavo.endcycle.features.battle.ai;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.position.VocPosition;
import com.drasavo.endcycle.features.vocs.position.VocPositionType;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
@KeepClass
public class BattleEntityActionChangeData {

    /**
     * With defaults of 1 and 0, the health bounds cover their full span unless set.
     */
    public float maxHealth = 1;
    public float minHealth = 0;
    public float time;
    public int   moves;
    public boolean onInterrupt;
    public boolean onInaccessiblePanel;
    public boolean onAlone;
    public boolean onEmpty;
    public VocElement onHit;
    /**
     * Both axes default to IGNORE with offset 0.
     */
    public VocPosition targetPosition = new VocPosition(VocPositionType.IGNORE, 0, VocPositionType.IGNORE, 0);
    public ID action;

    /**
     * Lombok's generated equals consults canEqual, so instances of this class and its subclasses
     * count as comparable.
     */
    public boolean canEqual(Object other) {
        return other instanceof BattleEntityActionChangeData;
    }
}
