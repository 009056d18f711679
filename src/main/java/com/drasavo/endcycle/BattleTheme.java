package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * The look a battle background gives the panels of the field: the frame drawn for each party.
 */
public interface BattleTheme {

    /**
     * The panel frame for the party, or null to keep the standard one.
     */
    Drawable getDrawable(Party party);
}
