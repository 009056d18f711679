/*
 * Forwards the players carried by an update message to the global online player list.
 */
package com.drasavo.endcycle.features.online.handlers.information;

import com.drasavo.endcycle.PacketHandler;
import com.drasavo.endcycle.features.online.commands.information.UpdateServerPlayerListMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.Globals;

public class UpdateServerPlayerListHandler implements PacketHandler<UpdateServerPlayerListMessage> {
    @Override
    public void handle(ConnectionHandler connection, UpdateServerPlayerListMessage message) {
        // The player list is fetched from Globals on each message rather than stored in a field.
        Globals.getOnlineInformation().getPlayerList().addPlayers(message.getPlayers());
    }
}
