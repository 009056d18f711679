/*
 * A lobby list built on BaseListScreen. It starts with the lobbies from ServersAndLobbies.ALL. One
 * SearchingListDecorator serves as both the empty-state renderer and the item renderer. retry
 * draws each row: an optional lock, a name line tinted when mods are missing, then the ping and
 * the host in the cell's corners.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.screens.versus.matchmaking.menu.ServersAndLobbies;

/**
 * Lists the lobbies of the servers found, one cell each, drawn like the cells of
 * {@link ServerListScreen}: lock, name, mode and players, with the host and the server's ping.
 */
public class ServerListMenu extends BaseListScreen<LobbyInfo> implements RequestQueue<LobbyInfo> {

    public final Drawable lockIcon;

    public ServerListMenu() {
        this.lockIcon = Drawables.Lite_Lock.get();
        this.setTableName("Lobbies");

        // Called at construction. It can be called again with another source to set new objects.
        this.loadLobbies(ServersAndLobbies.ALL);

        SearchingListDecorator<LobbyInfo> emptyStateItem =
        new SearchingListDecorator<LobbyInfo>(this, "Searching for lobbies", "No lobbies found!");
        this.setEmptyRenderer(emptyStateItem);
        // The same decorator, with its searching and none-found texts, is set for both roles.
        this.setItemRenderer(emptyStateItem);
    }

    public void loadLobbies(ServersAndLobbies lobbies) {
        this.setObjects(lobbies.getLobbies());
    }

    @Override
    public void retry(RenderContext<LobbyInfo> renderContext) {
        // Gets the cell's draw parameters from submit, then moves them 2 units right.
        LabelBuilder drawParams = submit(renderContext, -1, 0);
        drawParams.translateX(2);

        LobbyInfo lobby = renderContext.getItem();

        if (lobby.isPassword()) {
            drawParams.draw(lockIcon);
            // Text after the lock starts past the lock's width plus a 5-unit gap.
            drawParams.translateX(lockIcon.getWidth() + 5);
        }

        // As for servers, red marks a lobby whose server needs mods that are not installed.
        if (!GameModManager.allServerModsInstalled(lobby.getServerInfo().getMods())) {
            drawParams.setTint(Color.FIREBRICK);
        }

        // A lobby named Arena in mode Duel with 3 of 4 players reads Arena (Duel) 3/4.
        drawParams.draw(lobby.getName() + " (" + lobby.getGameMode().getName() + ") " + lobby.getPlayers() + "/" + lobby.getPlayerSize());

        // Moves to 2 units inside the cell's right edge and 2 past its y, in the tiny font, for
        // the ping line.
        drawParams.setPosition(renderContext.getX() + this.getCellWidth() - 2, renderContext.getY() + 2).setRange(1, -1).setFont(Fonts.FONT_TINY_WHITED);
        // The ping is multiplied by 1000 and truncated to an int, so 0.0456 shows as 45 MS.
        drawParams.draw("PING: " + ((int) (lobby.getServerInfo().getPing() * 1000) + " MS"));

        drawParams.translateY(renderContext.getHeight() - 4).setLength(1).draw("HOST: " + lobby.getHostName());
    }
}
