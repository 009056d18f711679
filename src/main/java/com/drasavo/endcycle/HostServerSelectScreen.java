/*
 * Lets the player pick a server to host on and carries that choice through to connection. The
 * browser list reports a selection, and missing mods are shown in a dialog. Otherwise server
 * discovery stops, a password is asked for when the server needs one, and a ServerConnectScreen
 * connects. Once connected, CreateLobbyConnection opens for the selected server, with this
 * window's close as its callback.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;

import java.util.List;

public class HostServerSelectScreen extends BaseWindow implements SlotCollection
{
	// <editor-fold desc="Fields ">
	public ServerInfo selectedServer;
	// </editor-fold>

	// <editor-fold desc="Constructor ">
	public HostServerSelectScreen()
	{
		setLayer((byte) 14);
		ServerBrowserScreen serverMenu = new ServerBrowserScreen(true);
		serverMenu.getList().setTitle("Select Hosting Server");
		// Selections from the list come back to this window through onSelect.
		serverMenu.getList().setSelectionListener(this);
		addComponent(serverMenu);
		setFocus(serverMenu.getList());
	}
	// </editor-fold>

	public void showServerModsScreen()
	{
		// Relies on selectedServer having been set by selectServer before the connection
		// succeeded.
		CreateLobbyConnection modScreen = new CreateLobbyConnection(selectedServer, this::close);
		getScreen().addObject(modScreen);
	}

	@Override
	public void onSelect(int slot, Object data)
	{
		selectServer(slot, (ServerInfo) data);		
	}

	public boolean onPasswordEntered(String text)
	{
		connectToServer(text);
		return true;
	}

	public void selectServer(int slot, ServerInfo data)
	{
		selectedServer = data;
		// Only an empty missing-mods list lets the connection go ahead; otherwise the player is
		// shown which mods are missing and nothing connects.
		List<ServerModInfo> missing = GameModManager.findMissingMods(selectedServer.getMods());
		if(missing.isEmpty())
		{
			ServerFinder.stop();
			if(data.isPassword())
			{
				TextInputDialog window = new TextInputDialog("Server Password", "Enter Password...", -1, this::onPasswordEntered);
				getScreen().addObject(window);
			}
			else
			{
				// Servers without a password are connected with a null password.
				connectToServer((String)null);
			}
		}
		else
		{
			BaseWindow window = MissingModsDialog.create(missing);
			getScreen().addObject(window);
		}
	}

	public void connectToServer(String password)
	{
		ServerConnectScreen screen = new ServerConnectScreen(selectedServer.getIp(), password, this::showServerModsScreen);
		getScreen().addObject(screen);
	}

	//<editor-fold defaultstate="collapsed" desc="SlotCollection methods">
	@Override
	public void onPress(int index, Object data, float x, float y)
	{
		ListHandler.onPress(this, index, data, x, y);
	}

	@Override
	public boolean onSpecial()
	{
		return ListHandler.onSpecial(this);
	}

	@Override
	public void onNavigate(int index)
	{
		ListHandler.onNavigate(this, index);
	}

	@Override
	public void onConfirm(int slot, Object data)
	{
		ListHandler.onConfirm(this, slot, data);
	}
	//</editor-fold>
}
