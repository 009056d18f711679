/*
 * A patchwork ID with a display label. The empty constructor sets nothing, and the ID constructor
 * sets only the inherited id, so label stays null until it is set.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkId;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

/**
 * One of a battle entity's patchworks, with the label shown when choosing it.
 */
@KeepClass
public class BattleEntityPatchworkId extends PatchworkId {

    public String label;

    public BattleEntityPatchworkId() {
    }

    public BattleEntityPatchworkId(ID id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }
}
