/*
 * Joins a lobby the server already holds. The constructor keeps the lobby id and password, and
 * once LobbyConnection's init has registered the answer handlers, onConnected sends one
 * JoinLobbyCommand carrying both. The answer, whether the lobby was joined or refused, is then
 * handled entirely by LobbyConnection.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Asks the server to let the local player into an existing lobby, with the lobby's password when
 * it has one.
 */
public class JoinLobbyConnection extends LobbyConnection
{
    public final long lobbyId;
    public final String password;

    public JoinLobbyConnection(ServerInfo info, long lobbyId, PlayerID hostId, String password, Runnable onDone)
    {
        // The joining message is passed up together with hostId, so the superclass can put the
        // host's name into the text.
        super(info, MenuMessages.Online_Lobby_Joining, hostId, onDone);
        this.lobbyId = lobbyId;
        this.password = password;
    }

    @Override
    public void onConnected(ConnectionHandler connection)
    {
        connection.sendTCP(new JoinLobbyCommand(lobbyId, password));
    }
}
