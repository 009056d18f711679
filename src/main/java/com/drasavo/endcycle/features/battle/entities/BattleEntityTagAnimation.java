/*
 * Data holder that pairs a VocTag with attack and cast markers; Lombok supplies accessors,
 * toString and equality over all three fields.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocTag;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@KeepClass
public class BattleEntityTagAnimation {

    public VocTag tag;
    public EmptyMarker attack;
    public EmptyMarker cast;
}
