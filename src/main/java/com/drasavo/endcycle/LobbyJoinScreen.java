/*
 * Blocking message shown while a joining client brings its mods in line with a server before the
 * lobby opens. init picks the path: with no server mods and no modding it finishes at once. With
 * server mods it queues downloads, and update polls until the downloader is idle. Otherwise it
 * switches to visual-only assets and sets each mod's state from the server list. The last two
 * paths reach showModConfirm, whose asset reload calls onSyncComplete, and the lobby itself opens
 * from dispose once launchLobby is set.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.modding.GameMod;

public class LobbyJoinScreen extends NonDismissableMessage
{
	// <editor-fold desc="Fields ">
	public final DownloadProgressOverlay spinner = new DownloadProgressOverlay();
	
	public final ServerInfo serverInfo;
	
	public final LobbyJoined lobbyJoined;
	
	public final Lobby lobby;
	
	/**
	 * synced stops update from polling the downloader; launchLobby makes dispose open the lobby
	 * screen.
	 */
	public boolean synced, launchLobby;
	// </editor-fold>

	// <editor-fold desc="Constructors">
	public LobbyJoinScreen(ServerInfo serverInfo, LobbyJoined lobbyJoined)
	{
		super(MenuMessages.Online_Lobby_Synchronizing);
		
		this.serverInfo = serverInfo;
		this.lobbyJoined = lobbyJoined;
		this.lobby = null;
	}
	
	public LobbyJoinScreen(ServerInfo serverInfo, Lobby lobby)
	{
		super(MenuMessages.Online_Lobby_Synchronizing);
		
		this.serverInfo = serverInfo;
		this.lobbyJoined = null;
		this.lobby = lobby;
	}
	// </editor-fold>
	
	public final void openLobbyScreen()
	{
		Globals.getChat().clear();
		
		// When constructed without a Lobby, one is built from the LobbyJoined id and the host
		// found in the player list by host id.
		Lobby newLobby = lobby;
		if(newLobby == null)
		{
			ServerPlayer host = Globals.getPlayerList().getPlayer(lobbyJoined.getHostId());
			newLobby = new Lobby(lobbyJoined.getLobbyId(), host);
		}
		
		final ResultScreen resultScreen = new ResultScreen(newLobby, getScreen());
		getScreen().switchTo(resultScreen, FadeType.FADE_TO_BLACK);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		
		// Opening the lobby waits for dispose, so the switch to the next screen happens only after
		// this message is torn down.
		if(launchLobby)
		{
			openLobbyScreen();
		}
	}
	
	@Override
	public void draw(DrawBatch b, float screenWidth, float screenHeight)
	{
		super.draw(b, screenWidth, screenHeight);

		spinner.draw(b, screenWidth, screenHeight);
	}

	@Override
	public void init(BaseScreen parentScreen)
	{
		super.init(parentScreen);

		launchLobby = false;
		
		if(serverInfo.getMods().length == 0 && !GameModManager.isModdingAvailable())
		{
			synced = true;
			launchLobby = true;
			onSyncComplete();
			setState(2);
		}
		else if(serverInfo.getMods().length > 0)
		{
			ModDownloadClient downloadClient = Globals.getEventBus();
			for(ServerModInfo modInfo : serverInfo.getMods())
			{
				downloadClient.queueMod(modInfo.getName(), modInfo.getMod(), modInfo.getVersion(), true, true);
			}
			// Download failures end the sync through onSyncFailed; completion is detected by
			// polling in update.
			downloadClient.setCallback(this::onSyncFailed);
			downloadClient.flushPending();
		}
		else
		{
			// Reached when the server lists no mods but modding is available, so nothing needs
			// downloading.
			Assets.setVisualOnly(true);
			for(GameMod mod : GameModManager.getAllMods())
			{
				GameModManager.setModEnabled(mod, GameModManager.matchesAnyInfo(mod, serverInfo.getMods()));
			}
			showModConfirm();
		}
	}
	
	@Override
	public void update(float delta)
	{
		super.update(delta);

		if(!synced)
		{
			ModDownloadClient downloadClient = Globals.getEventBus();
			downloadClient.removeFinished();
			
			if(downloadClient.isIdle())
			{
				// Enable mods if they're on the mods list, otherwise disable them
				for(GameMod mod : GameModManager.getAllMods())
				{
					GameModManager.setModEnabled(mod, GameModManager.matchesAnyInfo(mod, serverInfo.getMods()));
				}
				
				showModConfirm();
			}
		}
	}
	
	public void onSyncFailed()
	{
		synced = true;
		setState(2);
		// Drops the connection and queues an error message; launchLobby stays unset, so dispose
		// opens no lobby.
		Globals.getConnection().disconnect();
		scheduleMessage(new MenuScreen2(MenuMessages.Online_Lobby_Synchronizing_Error));
	}
	
	public void onSyncComplete()
	{
		setState(2);
		launchLobby = true;
	}
	
	public void showModConfirm()
	{
		// Marked synced before the reload so that update stops polling while assets reload.
		synced = true;

		final AssetReloadScreen reloadScreen = new AssetReloadScreen();
		reloadScreen.setOnFinished(this::onSyncComplete);
		getScreen().addObject(reloadScreen);
	}
}
