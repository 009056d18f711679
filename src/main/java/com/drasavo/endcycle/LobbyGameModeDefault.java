/*
 * Default lobby mode with a flags property and a time property. It marks the battle as a run,
 * builds a WinAmountMode from the flags value, and offers eight slots: four friendly, then four
 * enemy.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameMode;
import com.drasavo.endcycle.features.lobby.modes.properties.FlagsModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.TimeModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.WinsModeProperty;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.mode.data.WinAmountMode;

import java.util.Arrays;
import java.util.List;

public class LobbyGameModeDefault extends LobbyGameMode
{
    public LobbyGameModeDefault()
    {
        super(new FlagsModeProperty(),
              new TimeModeProperty());
    }

    @Override
    public void configure(BattleData battleData)
    {
        battleData.setRun(true);
    }

    @Override
    public BattleGameMode createMode()
    {
        // Index 0 is the flags property because it is passed first to the constructor. Reordering
        // those arguments would break this cast.
        FlagsModeProperty property = (FlagsModeProperty)getProperty(0);
        return new WinAmountMode((Integer)property.getValue());
    }

    @Override
    public List<Party> getSlots()
    {
        // Arrays.asList gives a fixed-size list, so callers can't add or remove slots.
        return Arrays.asList(Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY,
                             Party.ENEMY,    Party.ENEMY,    Party.ENEMY,    Party.ENEMY);
    }
}
