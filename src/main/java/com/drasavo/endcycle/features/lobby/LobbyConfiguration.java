/*
 * Lobby settings with defaults. Each checked setter keeps the old value when the new one fails its
 * check. The mode object and the field follow the mode type.
 */
package com.drasavo.endcycle.features.lobby;

import com.drasavo.endcycle.BackgroundRegistry;
import com.drasavo.endcycle.BattleMapRepository;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.MusicRegistry;
import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameMode;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.utils.ID;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
public class LobbyConfiguration {

    public String name = "Lobby";
    public String password = "";
    public LobbyGameModeType modeType = LobbyGameModeType.Singles;
    /**
     * No setter; mode is replaced only by setModeType.
     */
    @Setter(AccessLevel.NONE)
    public LobbyGameMode mode = modeType.getMode();
    public ID music = Songs.Voxel_Generation.getId();
    public ID background = null;
    public boolean spectators = true;
    public boolean items = false;
    public ID field = BattleFields.Classic.getId();

    /**
     * Null clears the background; a non-null id must name a visible background.
     */
    public void setBackground(ID background) {
        if (background == null) this.background = background;
        else {
            BackgroundData data = BackgroundRegistry.findBackground(background);
            if (data != null && data.isVisible()) this.background = background;
        }
    }

    /**
     * Accepted only if the map exists and lists the current mode type, so call setModeType first,
     * since it resets field.
     */
    public void setField(ID field) {
        BattleFieldData data = BattleMapRepository.findMap(field);
        if (data != null && data.getModes().contains(modeType))
            this.field = field;
    }

    /**
     * The same type changes nothing; going from Singles to Doubles builds a fresh mode and resets
     * field to the _4_High field.
     */
    public void setModeType(LobbyGameModeType modeType) {
        if (this.modeType != modeType) {
            this.modeType = modeType;
            mode = modeType.getMode();
            field = modeType.getField();
        }
    }

    /**
     * Only battle tracks are accepted.
     */
    public void setMusic(ID id) {
        MusicData data = MusicRegistry.findById(id);
        if (data != null && data.isBattle())
            music = id;
    }
}
