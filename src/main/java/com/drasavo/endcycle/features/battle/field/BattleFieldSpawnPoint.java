/*
 * Spawn position for a party on a field. The no-argument constructor keeps the defaults of zero
 * ally limits with initial and reusable set, and the all-argument constructor overrides them.
 */
package com.drasavo.endcycle.features.battle.field;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@KeepClass
public class BattleFieldSpawnPoint {

    public Party party;
    public int x, y;
    public boolean flipX, flipY;
    public boolean turn;
    public int minAllies = 0;
    public int maxAllies = 0;
    public boolean initial = true;
    public boolean reusable = true;
}
