/*
 * Data for one lobby slot: party, player ID, CPU level and ready flag.
 */
package com.drasavo.endcycle.features.lobby;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class LobbySlot {

    public Party party;
    public PlayerID playerId = null;
    public int cpuLevel;
    public boolean ready;
    /**
     * Transient, so Lombok's equals and hashCode ignore it and serialization skips it.
     */
    public transient ServerPlayer player;
}
