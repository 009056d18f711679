/*
 * Opens a lobby connection for the local player that shows the "creating lobby" message. Once
 * connected, it asks the server over TCP to create a lobby.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class CreateLobbyConnection extends LobbyConnection
{
    public CreateLobbyConnection(ServerInfo info, Runnable onConnect)
    {
        super(info, MenuMessages.Online_Lobby_Creating, Globals.getLocalPlayer2().getPlayerId(), onConnect);
    }

    @Override
    public void onConnected(ConnectionHandler connection)
    {
        connection.sendTCP(new CreateLobbyCommand());
    }
}
