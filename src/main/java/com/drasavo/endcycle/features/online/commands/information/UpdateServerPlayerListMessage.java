/*
 * Holds an array of ServerPlayer entries, with a Lombok getter and both no-arg and all-args
 * constructors; the array starts null.
 */
package com.drasavo.endcycle.features.online.commands.information;

import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
public class UpdateServerPlayerListMessage {
    public ServerPlayer[] players;
}
