/*
 * Holds an ID plus attack and cast markers; Lombok's @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@KeepClass
@Data
public class BattleEntityAnimation {
    public ID voc;
    public EmptyMarker attack, cast;
}
