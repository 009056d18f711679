/*
 * Lobby mode types. Each has a display name, a visibility flag, a default battle field, and a
 * supplier that builds its LobbyGameMode. LobbyConfiguration reads getMode and getField when its
 * type changes.
 */
package com.drasavo.endcycle.features.lobby.modes;

import com.drasavo.endcycle.DoublesMode;
import com.drasavo.endcycle.KillsTimeGameMode;
import com.drasavo.endcycle.LobbyGameModeDefault;
import com.drasavo.endcycle.OnslaughtMode;
import com.drasavo.endcycle.SinglesMode;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Supplier;

public enum LobbyGameModeType {

    Singles ("1v1", true, BattleFields.Classic, SinglesMode::new),
    Doubles ("2v2", true, BattleFields._4_High, DoublesMode::new),
    Onslaught ("Onslaught", false, BattleFields.Classic, OnslaughtMode::new),
    /**
     * Rogue builds the same mode class as Onslaught; the two differ here only in name.
     */
    Rogue ("ReStart", false, BattleFields.Classic, OnslaughtMode::new),
    Deathmatch ("Team Deathmatch", false, BattleFields.Mirrored, KillsTimeGameMode::new),
    Flag ("Capture The Flag", false, BattleFields.Mirrored, LobbyGameModeDefault::new);

    public final String name;
    public final boolean visible;
    public final Supplier<LobbyGameMode> mode;
    public final BattleFields field;

    /**
     * The field parameter comes before mode here, unlike the order of the field declarations.
     */
    LobbyGameModeType(String name, boolean visible, BattleFields field, Supplier<LobbyGameMode> mode) {
        this.name = name;
        this.visible = visible;
        this.field = field;
        this.mode = mode;
    }

    public ID getField() {
        return field.getId();
    }

    /**
     * Calls the supplier on every call, so each call returns a new mode whose properties are not
     * shared with earlier ones.
     */
    public LobbyGameMode getMode() {
        return mode.get();
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }
}
