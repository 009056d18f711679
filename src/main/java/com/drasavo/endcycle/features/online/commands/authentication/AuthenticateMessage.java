/*
 * Login request holding player ID, username, password and client version; Lombok's generated
 * equals and hashCode compare all four fields.
 */
package com.drasavo.endcycle.features.online.commands.authentication;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class AuthenticateMessage {

    public PlayerID id;
    public String username;
    public String password;
    public int version;

    /**
     * Reads ID and username from the given ServerPlayer, so it must not be null, then delegates to
     * the all-args constructor in field order.
     */
    public AuthenticateMessage(ServerPlayer serverPlayer, String password, int version){
        this(serverPlayer.getPlayerId(), serverPlayer.getUsername(), password, version);
    }

}
