/*
 * State of one field panel: its owning party, its panel type and its fixed flag. The all-argument
 * constructor takes them in that order, and the defaults match the filler panels that
 * BattleFieldData.resize creates.
 */
package com.drasavo.endcycle.features.battle.field;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@KeepClass
public class FieldPanelData {

    public Party party = Party.NEUTRAL;
    public PanelType type = PanelType.NORMAL;
    public boolean fixed = false;

}
