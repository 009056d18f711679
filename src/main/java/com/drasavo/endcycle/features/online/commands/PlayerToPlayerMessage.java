/*
 * Abstract base for messages aimed at another player: `player` is the target, and the one-argument
 * constructor leaves `from` null until its setter fills it.
 */
package com.drasavo.endcycle.features.online.commands;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
public abstract class PlayerToPlayerMessage {

    @Setter
    public PlayerID from;
    public PlayerID player;

    public PlayerToPlayerMessage(PlayerID player) {
        this.player = player;
    }
}
