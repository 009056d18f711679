/*
 * Spectator counterpart of the player emotup message, keyed by PlayerID instead of a String name.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class BattleSpectatorEmotupMessage {
    public PlayerID spectator;
    public EmotupType emotupType;

    /**
     * Leaves `spectator` null, so the setter must supply the PlayerID afterwards.
     */
    public BattleSpectatorEmotupMessage(EmotupType emotupType){
        this.emotupType = emotupType;
    }
}
