/*
 * Shows a lobby's players in a list, drawing each row with a Host or Spectating tag. The dialog is
 * its own row renderer through retry.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

/**
 * The players in a lobby, spectators included; choosing one goes to the listener.
 */
public class PlayersListDialog extends BaseWindow implements RequestQueue<ServerPlayer>
{
	public final Lobby lobby;
	public final BaseListScreen<ServerPlayer> playerList;

	public PlayersListDialog(Lobby lobby, SlotCollection<ServerPlayer> listener)
	{
		this.lobby = lobby;
		// Passing this makes retry the drawing callback for each row.
		playerList = new BaseListScreen<>("Players", lobby.getPlayers(), this);
		playerList.setSelectionListener(listener);
		setContent(new LayoutContainer());
		addElement(playerList);
		setFocus(playerList);
	}

	@Override
	public void retry(RenderContext<ServerPlayer> cell)
	{
		ServerPlayer player = cell.getItem();
		// A player with no username is shown as "???".
		String name = player.getUsername() == null ? "???" : player.getUsername();
		// Compared by identity, and the host is checked first, so a host who is also spectating is
		// shown only as Host.
		if (player == lobby.getHost())
		{
			name += " (Host)";
		}
		else if (lobby.getSpectators().contains(player))
		{
			name += " (Spectating)";
		}
		// The name is drawn shifted 2 units right in the row.
		submit(cell, -1, 0).translateX(2).draw(name);
	}
}
