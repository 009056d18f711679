/*
 * Lists the servers from a ServersAndLobbies source as table cells, with a searching or empty
 * placeholder, and draws each cell itself: an optional lock icon, the server name tinted red when
 * its mods are not all installed, and ping and IP text anchored near the cell's right edge. Cell
 * submission and listener hooks are passed to TileHelper.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.screens.versus.matchmaking.menu.ServersAndLobbies;

public class ServerListScreen extends BaseListScreen<ServerInfo> implements RequestQueue<ServerInfo> {

    public final Drawable lockIcon;

    public ServerListScreen() {
        this.lockIcon = Drawables.Lite_Lock.get();

        this.setTableName("Servers");

        // Fills the list with every server from ALL at construction.
        this.loadLobbies(ServersAndLobbies.ALL);

        SearchingListDecorator<ServerInfo> emptyStateItem =
        new SearchingListDecorator<ServerInfo>(this, "Searching for servers", "No servers found!");
        this.setEmptyRenderer(emptyStateItem);
        // One decorator instance fills both roles, empty and item rendering.
        this.setItemRenderer(emptyStateItem);
    }

    public void loadLobbies(ServersAndLobbies servers) {
        this.setObjects(servers.getServers());
    }

    @Override
    public void retry(RenderContext<ServerInfo> renderContext) {
        LabelBuilder drawParams = submit(renderContext, -1, 0);
        drawParams.translateX(2);

        ServerInfo server = renderContext.getItem();

        if (server.isPassword()) {
            drawParams.draw(lockIcon);
            // Shifts the name past the icon plus a 5-unit gap.
            drawParams.translateX(lockIcon.getWidth() + 5);
        }

        if (!GameModManager.allServerModsInstalled(server.getMods())) {
            // Firebrick tint marks servers whose mods GameModManager does not report as all
            // installed.
            drawParams.setTint(Color.FIREBRICK);
        }

        drawParams.draw(server.getName());

        drawParams.setPosition(renderContext.getX() + this.getCellWidth() - 2, renderContext.getY() + 2).setRange(1, -1).setFont(Fonts.FONT_TINY_WHITED);
        // Ping is scaled by 1000 and truncated, e.g. 0.0456 becomes 45 MS.
        drawParams.draw("PING: " + ((int) (server.getPing() * 1000) + " MS"));

        // Drops by the cell height minus 4 to place the IP line at the cell's other edge.
        drawParams.translateY(renderContext.getHeight() - 4).setLength(1).draw("IP: " + server.getIp());
    }

    @Override
    public LabelBuilder submit(RenderContext<ServerInfo> renderContext, int x, int y) {
        return TileHelper.submit(this, renderContext, x, y);
    }

    @Override
    public void addListener(RenderContext<ServerInfo> renderContext) {
        TileHelper.addListener(this, renderContext);
    }

    @Override
    public LabelBuilder peek(RenderContext<ServerInfo> renderContext) {
        return TileHelper.peek(this, renderContext);
    }

    @Override
    public void remove2(RenderContext<ServerInfo> renderContext) {
        TileHelper.remove2(this, renderContext);
    }

    @Override
    public void cancel(RenderContext<ServerInfo> renderContext) {
        TileHelper.cancel(this, renderContext);
    }
}
