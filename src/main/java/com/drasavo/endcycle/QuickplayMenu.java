/*
 * Runs a quickplay search behind a progress message: init() starts a server search, update() polls
 * it, and findMatch() turns the results into either a no-connection message or a quickplay screen.
 * A server is kept when its dedicated flag matches, it has no password and all its mods are
 * installed. A lobby is kept when it sits on one of those servers, has no password, uses the
 * chosen game mode and has a free slot. Both lists are sorted by ascending ping.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyList;
import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickplayMenu extends NonDismissableMessage {

    public final LobbyGameModeType gameMode;
    public final boolean dedicated;

    public QuickplayMenu(LobbyGameModeType gameMode, boolean dedicated) {
        super(MenuMessages.Online_Quickplay_Progress);
        this.gameMode = gameMode;
        this.dedicated = dedicated;
    }

    public final void addMatchingServers(List<ServerInfo> out, List<ServerInfo> servers) {
        for (ServerInfo server : servers) {
            if (server.isDedicated() == dedicated && !server.isPassword() && GameModManager.allServerModsInstalled(server.getMods())) {
                out.add(server);
            }
        }

        // Sorts the whole out list, including anything it held before, lowest ping first.
        Collections.sort(out, this::compareServersByPing);
    }

    @Override
    public void init(BaseScreen previous) {
        super.init(previous);

        if (dedicated) {
            ServerFinder.findDedicated();
        } else {
            ServerFinder.findAll();
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // state 1: search running; once the finder is done, evaluate the results
        if (getState() == 1 && !ServerFinder.isFinding()) {
            findMatch();
        }
    }

    public void findMatch() {
        ServerList serverList = Globals.getServerList();
        List<ServerInfo> validServers = new ArrayList<ServerInfo>();
        addMatchingServers(validServers, serverList.get());

        if (validServers.size() == 0) {
            scheduleMessage(new MenuScreen2(MenuMessages.Online_Quickplay_NoConnection));
        } else {
            LobbyList lobbyList = Globals.getLobbyList();
            List<LobbyInfo> validLobbies = new ArrayList<LobbyInfo>();
            filterLobbies(validLobbies, validServers, lobbyList.get());

            scheduleMessage(new OnlineQuickplayScreen(gameMode, validServers, validLobbies));
        }

        // Moving off state 1 stops update() from calling findMatch again on the next frame.
        setState(2);
    }

    public final void filterLobbies(List<LobbyInfo> out, List<ServerInfo> servers, List<LobbyInfo> lobbies) {
        for (LobbyInfo lobby : lobbies) {
            // For example, a lobby with 4 of 4 players fails the players < size test and is
            // dropped, even when its server is valid.
            if (containsServer(servers, lobby) && !lobby.isPassword() && lobby.getGameMode() == gameMode && lobby.getPlayers() < lobby.getPlayerSize()) {
                out.add(lobby);
            }
        }

        Collections.sort(out, this::compareLobbiesByPing);
    }

    public final boolean containsServer(List<ServerInfo> validServers, LobbyInfo lobby) {
        for (int i = 0; i < validServers.size(); i++) {
            // Servers are matched by IP string, so a lobby counts when any valid server shares its
            // address; the scan is linear for each lobby.
            if (lobby.getServerInfo().getIp().equals(validServers.get(i).getIp())) {
                return true;
            }
        }
    return false;
    }

    public int compareLobbiesByPing(LobbyInfo o1, LobbyInfo o2) {
        // Lobbies are ranked by their server's ping, lower first.
        return Float.compare(o1.getServerInfo().getPing(), o2.getServerInfo().getPing());
    }

    public int compareServersByPing(ServerInfo o1, ServerInfo o2) {
        return Float.compare(o1.getPing(), o2.getPing());
    }

}
