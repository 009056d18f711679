/*
 * Window on layer 14 that lets the player pick a lobby from a server browser list. Selecting a
 * lobby first checks the server's mods, and a dialog lists any that are missing. Otherwise it
 * stops ServerFinder and connects to the server's IP. After that connection it prompts for a
 * password only if the lobby has one. It then opens a JoinLobbyConnection whose completion closes
 * this window.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;

import java.util.List;

public class LobbySelectScreen extends BaseWindow implements SlotCollection
{
    public LobbyInfo lobby;

    public LobbySelectScreen()
    {
        setLayer((byte)14);
        ServerBrowserScreen menu = new ServerBrowserScreen(false);
        menu.getList().setTitle("Select Lobby");
        menu.getList().setSelectionListener(this);
        addElement(menu);
        setFocused(menu.getList());
    }

    public void showPasswordPrompt()
    {
        // lobby is set in onLobbySelected, which runs before the connect screen can call this
        // method.
        if(lobby.isPassword())
        {
            TextInputDialog prompt = new TextInputDialog("Lobby Password", "Enter Password...", -1, this::joinWithPassword);
            getScreen().addObject(prompt);
        }
        else
        {
            // A lobby without a password joins with a null password.
            joinWithPassword((String)null);
        }
    }

    @Override
    public void onSelect(int idx, Object object)
    {
        // The cast expects every item in the browser list to be a LobbyInfo.
        onLobbySelected(idx, (LobbyInfo)object);
    }

    public void onLobbySelected(int id, LobbyInfo lobby)
    {
        this.lobby = lobby;
        List<ServerModInfo> missingMods = GameModManager.findMissingMods(this.lobby.getServerInfo().getMods());
        if(missingMods.isEmpty())
        {
            ServerFinder.stop();
            getScreen().addObject(new ServerConnectScreen( this.lobby.getServerInfo().getIp(), null, this::showPasswordPrompt));
        }
        else
        {
            getScreen().addObject(MissingModsDialog.create(missingMods));
        }
    }

    public boolean joinWithPassword(String password)
    {
        getScreen().addObject(new JoinLobbyConnection(lobby.getServerInfo(), lobby.getLobbyId(), lobby.getHostId(), password, this::close));
        // Always reports true to the text dialog callback.
        return true;
    }
}
