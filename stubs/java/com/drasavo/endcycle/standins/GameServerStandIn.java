/*
 * Stand-in for the game server the online code connects to at Client.TCP / Client.UDP (no such server can be had).
 * A small working server on this machine, built on the KryoNet stand-in's Server with the game's own Kryo
 * registration (CustomSerializationFactory / KryoRegister): it answers LAN discovery, pushes ServerInfo and
 * ServerLobbyList to each new connection, signs players in (AuthenticateMessage, the client version must match and
 * the server password, if any), creates and joins lobbies and slots, relays configuration, slot, ready, CPU, kick and
 * host changes and chat to the lobby, and plays a short battle when the host starts one: it sends LoadBattleCommand
 * and one entity per occupied slot, starts the battle once every player in a slot has asked, lowers the health of
 * the losing side, sends BattleWinCommand, kills the losing side and sends BATTLE_ENDED. Tests and runs start it
 * on the ports they name.
 */
package com.drasavo.endcycle.standins;

import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.online.messages.commands.objects.AddScreenObjectCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticateMessage;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.commands.battle.objects.BattleEntityKillCommand;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorChatMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.start.LoadBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleSpectatorsCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleWinCommand;
import com.drasavo.endcycle.features.online.commands.information.UpdateServerPlayerListMessage;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyCommands;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyHostChange;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyKickPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyPlayersUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotsFullUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySpectatorUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.ServerLobbyList;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityHealthInfo;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.features.online.serialization.CustomSerializationFactory;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.BattleMapRepository;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServerStandIn implements Listener {
	/** Milliseconds between the steps of a battle. */
	public static final long BATTLE_STEP = 250;

	public final ServerInfo info = new ServerInfo();
	public final int tcpPort, udpPort;
	public final Server server = new Server(OnlineProperties.OBJECT_SIZE, OnlineProperties.OBJECT_SIZE, new CustomSerializationFactory());
	public final Map<Connection, Player> players = new IdentityHashMap<>();
	public final Map<Long, Lobby> lobbies = new LinkedHashMap<>();
	public ScheduledExecutorService steps;
	/** The password players must sign in with, or null for none. */
	public String password;
	public long nextLobbyId = 1, nextObjectId = 1;

	/**
	 * A server that tells clients it is at host, named name, running the client's own version.
	 */
	public GameServerStandIn(String host, String name, int tcpPort, int udpPort) {
		this.tcpPort = tcpPort;
		this.udpPort = udpPort;
		info.ip = host;
		info.name = name;
		info.country = "";
		info.version = EndCycleProperties.CLIENT_VERSION;
		info.mods = new ServerModInfo[0];
		server.addListener(this);
	}

	/** A server with another version, which clients of this version must not use. */
	public GameServerStandIn setVersion(int version) {
		info.version = version;
		return this;
	}

	public GameServerStandIn setPassword(String password) {
		this.password = password;
		info.password = password != null;
		return this;
	}

	public GameServerStandIn start() throws IOException {
		steps = Executors.newSingleThreadScheduledExecutor(runnable -> {
			Thread thread = new Thread(runnable, "GameServerStandIn");
			thread.setDaemon(true);
			return thread;
		});
		server.bind(tcpPort, udpPort);
		server.start();
		return this;
	}

	public void stop() {
		server.stop();
		if (steps != null) {
			steps.shutdownNow();
		}
	}

	/** One connection and the player signed in on it. */
	public static class Player {
		public final Connection connection;
		public ServerPlayer player;
		public Lobby lobby;
		public VocPack pack;
		/** Asked to start the battle it is in. */
		public boolean started;

		Player(Connection connection) {
			this.connection = connection;
		}

		public PlayerID getId() {
			return player == null ? null : player.getPlayerId();
		}
	}

	/** A lobby, its members, and the battle it plays, if any. */
	public static class Lobby {
		public final long id;
		public LobbyConfiguration configuration;
		public LobbySlot[] slots;
		public Player host;
		public final List<Player> members = new ArrayList<>();
		public final List<Player> spectators = new ArrayList<>();
		public Battle battle;

		Lobby(long id) {
			this.id = id;
		}
	}

	/** The entities of a battle, one per occupied slot, the spectators watching it, and the party that wins. */
	public static class Battle {
		public final List<BattleEntityCreator> entities = new ArrayList<>();
		public final List<Player> spectators = new ArrayList<>();
		public Party winner;
		public boolean running;
	}

	@Override
	public synchronized void connected(Connection connection) {
		players.put(connection, new Player(connection));
		connection.sendTCP(info);
		connection.sendTCP(new ServerLobbyList(lobbyInfos()));
	}

	@Override
	public synchronized void disconnected(Connection connection) {
		Player player = players.remove(connection);
		if (player != null && player.lobby != null) {
			if (player.lobby.battle != null) {
				player.lobby.battle.spectators.remove(player);
			}
			leaveLobby(player);
		}
	}

	@Override
	public synchronized void received(Connection connection, Object message) {
		Player player = players.get(connection);
		if (player == null) {
			return;
		}
		if (message instanceof AuthenticateMessage) {
			authenticate(player, (AuthenticateMessage) message);
		} else if (player.player == null) {
			// Nothing else is answered before the player has signed in.
		} else if (message instanceof CreateLobbyCommand) {
			createLobby(player, ((CreateLobbyCommand) message).getMode());
		} else if (message instanceof JoinLobbyCommand) {
			joinLobby(player, (JoinLobbyCommand) message);
		} else if (message instanceof ChatMessage) {
			chat(player, (ChatMessage) message);
		} else if (message instanceof VocPack) {
			player.pack = (VocPack) message;
		} else if (player.lobby == null) {
			// The rest is about the lobby the player is in.
		} else if (message instanceof JoinLobbySlotCommand) {
			joinSlot(player, ((JoinLobbySlotCommand) message).getSlot());
		} else if (message instanceof LobbyCommands) {
			lobbyCommand(player, (LobbyCommands) message);
		} else if (message instanceof LobbyConfiguration) {
			configure(player, (LobbyConfiguration) message);
		} else if (message instanceof LobbySetCPU) {
			setCpu(player, (LobbySetCPU) message);
		} else if (message instanceof LobbyKickPlayer) {
			kick(player, ((LobbyKickPlayer) message).getPlayer());
		} else if (message instanceof LobbyHostChange) {
			changeHost(player, ((LobbyHostChange) message).getHost());
		} else if (message instanceof BattleCommands) {
			battleCommand(player, (BattleCommands) message);
		} else if (message instanceof BattlePlayerEmotupMessage) {
			emotup(player, (BattlePlayerEmotupMessage) message);
		}
	}

	public void authenticate(Player player, AuthenticateMessage message) {
		if (message.getVersion() != info.version) {
			player.connection.sendTCP(AuthenticationResponseMessage.VERSION_MISMATCH);
		} else if (password != null && !password.equals(message.getPassword())) {
			player.connection.sendTCP(AuthenticationResponseMessage.BAD_LOGIN);
		} else {
			player.player = new ServerPlayer(message.getId(), message.getUsername(), -1);
			player.connection.sendTCP(AuthenticationResponseMessage.OK);
			// Everybody learns the names of everybody signed in.
			List<ServerPlayer> list = new ArrayList<>();
			for (Player p : players.values()) {
				if (p.player != null) {
					list.add(p.player);
				}
			}
			UpdateServerPlayerListMessage update = new UpdateServerPlayerListMessage(list.toArray(new ServerPlayer[0]));
			for (Player p : players.values()) {
				if (p.player != null) {
					p.connection.sendTCP(update);
				}
			}
		}
	}

	public LobbyInfo[] lobbyInfos() {
		List<LobbyInfo> list = new ArrayList<>();
		for (Lobby lobby : lobbies.values()) {
			LobbyInfo lobbyInfo = new LobbyInfo();
			lobbyInfo.lobbyId = lobby.id;
			lobbyInfo.name = lobby.configuration.getName();
			lobbyInfo.playerSize = lobby.slots.length;
			for (LobbySlot slot : lobby.slots) {
				if (slot.getPlayerId() != null) {
					lobbyInfo.players++;
				}
			}
			lobbyInfo.password = !lobby.configuration.getPassword().isEmpty();
			lobbyInfo.hostId = lobby.host.getId();
			lobbyInfo.hostName = lobby.host.player.getUsername();
			lobbyInfo.gameMode = lobby.configuration.getModeType();
			list.add(lobbyInfo);
		}
		return list.toArray(new LobbyInfo[0]);
	}

	public void createLobby(Player player, LobbyGameModeType mode) {
		if (player.lobby != null) {
			leaveLobby(player);
		}
		Lobby lobby = new Lobby(nextLobbyId++);
		lobby.configuration = new LobbyConfiguration();
		lobby.configuration.setModeType(mode);
		lobby.slots = createSlots(lobby.configuration);
		lobby.host = player;
		lobbies.put(lobby.id, lobby);
		enter(player, lobby);
	}

	public static LobbySlot[] createSlots(LobbyConfiguration configuration) {
		List<Party> parties = configuration.getMode().getSlots();
		LobbySlot[] slots = new LobbySlot[parties.size()];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new LobbySlot(parties.get(i), null, 0, false, null);
		}
		return slots;
	}

	public void joinLobby(Player player, JoinLobbyCommand command) {
		Lobby lobby = lobbies.get(command.getLobbyId());
		if (lobby == null) {
			player.connection.sendTCP(LobbyResponses.LEFT_LOBBY);
		} else if (!lobby.configuration.getPassword().isEmpty() && !lobby.configuration.getPassword().equals(command.getPassword())) {
			player.connection.sendTCP(LobbyResponses.PASSWORD_INCORRECT);
		} else {
			if (player.lobby != null) {
				leaveLobby(player);
			}
			enter(player, lobby);
		}
	}

	/** Lets the player in and sends it the whole lobby; the others learn the new member list. */
	public void enter(Player player, Lobby lobby) {
		player.lobby = lobby;
		player.player.setLobby(lobby.id);
		lobby.members.add(player);
		List<Integer> free = new ArrayList<>();
		for (int i = 0; i < lobby.slots.length; i++) {
			if (lobby.slots[i].getPlayerId() == null) {
				free.add(i);
			}
		}
		player.connection.sendTCP(new LobbyJoined(lobby.id, lobby.host.getId(), free));
		sendLobby(player);
		sendToLobby(lobby, new LobbyPlayersUpdate(playerIds(lobby.members)));
	}

	public void sendLobby(Player player) {
		Lobby lobby = player.lobby;
		player.connection.sendTCP(lobby.configuration);
		player.connection.sendTCP(new LobbySlotsFullUpdate(lobby.slots));
		player.connection.sendTCP(new LobbyPlayersUpdate(playerIds(lobby.members)));
		player.connection.sendTCP(new LobbySpectatorUpdate(playerIds(lobby.spectators)));
		player.connection.sendTCP(new LobbyHostChange(lobby.host.getId()));
	}

	public void leaveLobby(Player player) {
		Lobby lobby = player.lobby;
		leaveSlot(player);
		lobby.spectators.remove(player);
		lobby.members.remove(player);
		player.lobby = null;
		player.player.setLobby(-1);
		if (lobby.members.isEmpty()) {
			lobbies.remove(lobby.id);
			return;
		}
		if (lobby.host == player) {
			lobby.host = lobby.members.get(0);
			sendToLobby(lobby, new LobbyHostChange(lobby.host.getId()));
		}
		sendToLobby(lobby, new LobbyPlayersUpdate(playerIds(lobby.members)));
		sendToLobby(lobby, new LobbySpectatorUpdate(playerIds(lobby.spectators)));
	}

	public int slotOf(Player player) {
		LobbySlot[] slots = player.lobby.slots;
		for (int i = 0; i < slots.length; i++) {
			if (player.getId().equals(slots[i].getPlayerId())) {
				return i;
			}
		}
		return -1;
	}

	public void leaveSlot(Player player) {
		int index = slotOf(player);
		if (index != -1) {
			LobbySlot slot = player.lobby.slots[index];
			slot.setPlayerId(null);
			slot.setReady(false);
			sendToLobby(player.lobby, new LobbySlotUpdate(index, slot));
		}
	}

	public void joinSlot(Player player, int index) {
		Lobby lobby = player.lobby;
		if (index < 0 || index >= lobby.slots.length) {
			player.connection.sendTCP(LobbyResponses.SLOT_JOIN_ERROR);
			return;
		}
		LobbySlot slot = lobby.slots[index];
		if (slot.getPlayerId() != null && !slot.getPlayerId().equals(player.getId())) {
			player.connection.sendTCP(LobbyResponses.SLOT_FULL);
			return;
		}
		leaveSlot(player);
		if (lobby.spectators.remove(player)) {
			sendToLobby(lobby, new LobbySpectatorUpdate(playerIds(lobby.spectators)));
		}
		// A player takes the place of a CPU.
		slot.setPlayerId(player.getId());
		slot.setCpuLevel(0);
		slot.setReady(false);
		sendToLobby(lobby, new LobbySlotUpdate(index, slot));
		player.connection.sendTCP(LobbyResponses.JOINED_SLOT);
	}

	public void lobbyCommand(Player player, LobbyCommands command) {
		Lobby lobby = player.lobby;
		switch (command) {
			case LEAVE_SLOT:
				leaveSlot(player);
				break;
			case READY:
			case UNREADY:
				int index = slotOf(player);
				if (index != -1) {
					lobby.slots[index].setReady(command == LobbyCommands.READY);
					sendToLobby(lobby, new LobbySlotUpdate(index, lobby.slots[index]));
				}
				break;
			case START_BATTLE:
				if (player != lobby.host || lobby.battle != null) {
					player.connection.sendTCP(LobbyResponses.SLOT_UPDATE_ERROR);
				} else if (!canStart(lobby)) {
					player.connection.sendTCP(LobbyResponses.PLAYERS_NOT_READY);
				} else {
					startBattle(lobby);
				}
				break;
			case SPECTATE:
				if (lobby.configuration.isSpectators() && !lobby.spectators.contains(player)) {
					leaveSlot(player);
					lobby.spectators.add(player);
					sendToLobby(lobby, new LobbySpectatorUpdate(playerIds(lobby.spectators)));
					player.connection.sendTCP(LobbyResponses.JOINED_SPECTATORS);
				}
				break;
			case LEAVE_SPECTATORS:
				if (lobby.spectators.remove(player)) {
					sendToLobby(lobby, new LobbySpectatorUpdate(playerIds(lobby.spectators)));
					player.connection.sendTCP(LobbyResponses.LEFT_SPECTATORS);
				}
				break;
			case RETURN_TO_LOBBY:
				sendLobby(player);
				break;
			case LEAVE:
				leaveLobby(player);
				player.connection.sendTCP(LobbyResponses.LEFT_LOBBY);
				break;
			case GET_INFO:
				player.connection.sendTCP(info);
				break;
			case GET_LOBBIES:
				player.connection.sendTCP(new ServerLobbyList(lobbyInfos()));
				break;
		}
	}

	/**
	 * The rule the host's Start button follows: two sides, a player, and everybody ready but the host.
	 */
	public static boolean canStart(Lobby lobby) {
		int occupied = 0, humans = 0;
		boolean friendly = false, enemy = false;
		for (LobbySlot slot : lobby.slots) {
			if (slot.getPlayerId() == null && slot.getCpuLevel() == 0) {
				continue;
			}
			if (!slot.isReady() && !lobby.host.getId().equals(slot.getPlayerId())) {
				return false;
			}
			occupied++;
			humans += slot.getPlayerId() != null ? 1 : 0;
			friendly |= slot.getParty() == Party.FRIENDLY;
			enemy |= slot.getParty() == Party.ENEMY;
		}
		return occupied >= 2 && humans > 0 && friendly && enemy;
	}

	public void configure(Player player, LobbyConfiguration configuration) {
		Lobby lobby = player.lobby;
		if (player != lobby.host) {
			player.connection.sendTCP(LobbyResponses.CONFIGURATION_UPDATE_ERROR);
			return;
		}
		boolean newMode = configuration.getModeType() != lobby.configuration.getModeType();
		lobby.configuration = configuration;
		sendToLobby(lobby, configuration);
		if (newMode) {
			lobby.slots = createSlots(configuration);
			sendToLobby(lobby, new LobbySlotsFullUpdate(lobby.slots));
		}
	}

	public void setCpu(Player player, LobbySetCPU command) {
		Lobby lobby = player.lobby;
		int index = command.getSlotIndex();
		if (player != lobby.host || index < 0 || index >= lobby.slots.length || lobby.slots[index].getPlayerId() != null) {
			player.connection.sendTCP(LobbyResponses.SLOT_UPDATE_ERROR);
			return;
		}
		// A CPU is always ready; level 0 empties the slot.
		LobbySlot slot = lobby.slots[index];
		slot.setCpuLevel(command.getCpuLevel());
		slot.setReady(command.getCpuLevel() > 0);
		sendToLobby(lobby, new LobbySlotUpdate(index, slot));
	}

	public void kick(Player player, PlayerID kicked) {
		Lobby lobby = player.lobby;
		for (Player member : new ArrayList<>(lobby.members)) {
			if (player == lobby.host && member != player && member.getId().equals(kicked)) {
				leaveLobby(member);
				member.connection.sendTCP(LobbyResponses.LEFT_LOBBY);
			}
		}
	}

	public void changeHost(Player player, PlayerID host) {
		Lobby lobby = player.lobby;
		for (Player member : lobby.members) {
			if (player == lobby.host && member.getId().equals(host)) {
				lobby.host = member;
				sendToLobby(lobby, new LobbyHostChange(host));
				return;
			}
		}
	}

	public void chat(Player player, ChatMessage message) {
		message.setFrom(player.getId());
		if (player.lobby == null) {
			for (Player p : players.values()) {
				if (p.player != null) {
					p.connection.sendTCP(message);
				}
			}
			return;
		}
		sendToLobby(player.lobby, message);
		// Spectators of a running battle bounce on their seat when they talk.
		if (player.lobby.battle != null && player.lobby.battle.spectators.contains(player)) {
			sendToBattle(player.lobby, new BattleSpectatorChatMessage(player.getId()));
		}
	}

	public void emotup(Player player, BattlePlayerEmotupMessage message) {
		Lobby lobby = player.lobby;
		if (lobby.battle == null) {
			return;
		}
		if (lobby.battle.spectators.contains(player)) {
			BattleSpectatorEmotupMessage spectatorMessage = new BattleSpectatorEmotupMessage(message.getEmotupType());
			spectatorMessage.spectator = player.getId();
			sendToBattle(lobby, spectatorMessage);
		} else {
			// The client finds the emoting entity by its name, the player's name.
			message.setPlayer(player.player.getUsername());
			sendToBattle(lobby, message);
		}
	}

	public void startBattle(Lobby lobby) {
		Battle battle = new Battle();
		BattleFieldData field = BattleMapRepository.findMap(lobby.configuration.getField());
		int width = field == null ? 6 : field.getWidth();
		int friendly = 0, enemy = 0;
		for (LobbySlot slot : lobby.slots) {
			if (slot.getPlayerId() == null && slot.getCpuLevel() == 0) {
				continue;
			}
			Player player = findPlayer(lobby, slot.getPlayerId());
			BattleEntityCreator entity = new BattleEntityCreator();
			entity.setId(nextObjectId++);
			entity.playerId = slot.getPlayerId();
			entity.name = player != null ? player.player.getUsername() : "CPU Lv" + slot.getCpuLevel();
			entity.pack = player != null && player.pack != null ? player.pack : new VocPack();
			entity.info = entity.pack.getCharacter();
			entity.party = slot.getParty();
			entity.controlled = true;
			entity.vital = true;
			entity.maxHealth = entity.health = 100;
			// The friendly side stands on the left, the enemy side on the right, one row each.
			boolean left = slot.getParty() != Party.ENEMY;
			entity.xTile = left ? 1 : width - 2;
			entity.yTile = left ? friendly++ : enemy++;
			battle.entities.add(entity);
		}
		// The side of the host wins.
		int hostSlot = slotOf(lobby.host);
		battle.winner = hostSlot == -1 ? Party.FRIENDLY : lobby.slots[hostSlot].getParty();
		for (Player member : lobby.members) {
			member.started = false;
		}
		lobby.battle = battle;
		sendToLobby(lobby, LobbyResponses.BATTLE_STARTED);
	}

	public Player findPlayer(Lobby lobby, PlayerID id) {
		for (Player member : lobby.members) {
			if (id != null && id.equals(member.getId())) {
				return member;
			}
		}
		return null;
	}

	public void battleCommand(Player player, BattleCommands command) {
		Lobby lobby = player.lobby;
		Battle battle = lobby.battle;
		switch (command) {
			case GET_BATTLE_INFO:
			case RECONNECT:
				if (battle == null) {
					player.connection.sendTCP(LobbyResponses.BATTLE_ENDED);
					break;
				}
				if (lobby.spectators.contains(player) && !battle.spectators.contains(player)) {
					battle.spectators.add(player);
					sendToBattle(lobby, new BattleSpectatorsCommand(spectatorIds(battle)));
				}
				LobbyConfiguration configuration = lobby.configuration;
				player.connection.sendTCP(new LoadBattleCommand(battle.running, configuration.getBackground(), configuration.getField(), configuration.getMusic(), false));
				for (BattleEntityCreator entity : battle.entities) {
					player.connection.sendTCP(new AddScreenObjectCommand(entity));
				}
				player.connection.sendTCP(new BattleSpectatorsCommand(spectatorIds(battle)));
				if (battle.running) {
					player.connection.sendTCP(BattleCommands.START_BATTLE);
				}
				break;
			case START_BATTLE:
				if (battle == null) {
					break;
				}
				player.started = true;
				player.connection.sendTCP(BattleCommands.START_BATTLE);
				if (!battle.running && allStarted(lobby)) {
					battle.running = true;
					for (Player spectator : battle.spectators) {
						spectator.connection.sendTCP(BattleCommands.START_BATTLE);
					}
					step(lobby, battle, 0);
				}
				break;
			case STOP_SPECTATING:
				if (battle != null && battle.spectators.remove(player)) {
					sendToBattle(lobby, new BattleSpectatorsCommand(spectatorIds(battle)));
				}
				break;
			default:
				break;
		}
	}

	public boolean allStarted(Lobby lobby) {
		for (LobbySlot slot : lobby.slots) {
			Player player = findPlayer(lobby, slot.getPlayerId());
			if (player != null && !player.started) {
				return false;
			}
		}
		return true;
	}

	/**
	 * One step of the battle: the losing side loses half its health; then the winner is told, the rest of the losers'
	 * health goes and they die (the winner comes first, so the client ends the battle on the server's word, not
	 * again on its own count of the dead), and the lobby goes back to waiting.
	 */
	public void step(Lobby lobby, Battle battle, int step) {
		steps.schedule(() -> {
			synchronized (GameServerStandIn.this) {
				if (lobby.battle != battle) {
					return;
				}
				if (step == 1) {
					sendToBattle(lobby, new BattleWinCommand(battle.winner, false));
				}
				for (BattleEntityCreator entity : battle.entities) {
					if (entity.party == battle.winner) {
						continue;
					}
					BattleEntityHealthInfo<?> health = new BattleEntityHealthInfo<>();
					health.setId(entity.getId());
					health.old = entity.health;
					health.maxHealth = entity.maxHealth;
					health.health = entity.health = step == 0 ? entity.health / 2 : 0;
					sendToBattle(lobby, new ObjectInfoCommand(health));
					if (step == 1) {
						sendToBattle(lobby, new BattleEntityKillCommand(entity.getId()));
					}
				}
				if (step == 0) {
					step(lobby, battle, 1);
					return;
				}
				lobby.battle = null;
				for (int i = 0; i < lobby.slots.length; i++) {
					if (lobby.slots[i].getPlayerId() != null) {
						lobby.slots[i].setReady(false);
					}
				}
				sendToLobby(lobby, LobbyResponses.BATTLE_ENDED);
				sendToLobby(lobby, new LobbySlotsFullUpdate(lobby.slots));
			}
		}, BATTLE_STEP, TimeUnit.MILLISECONDS);
	}

	/** Everybody in the lobby. */
	public void sendToLobby(Lobby lobby, Object message) {
		for (Player member : new ArrayList<>(lobby.members)) {
			member.connection.sendTCP(message);
		}
	}

	/** The players in slots and the spectators. */
	public void sendToBattle(Lobby lobby, Object message) {
		for (Player member : lobby.members) {
			if (slotOf(member) != -1 || lobby.battle != null && lobby.battle.spectators.contains(member)) {
				member.connection.sendTCP(message);
			}
		}
	}

	/** A list Kryo knows how to send. */
	public static List<PlayerID> spectatorIds(Battle battle) {
		return new ArrayList<>(Arrays.asList(playerIds(battle.spectators)));
	}

	public static PlayerID[] playerIds(List<Player> players) {
		PlayerID[] ids = new PlayerID[players.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = players.get(i).getId();
		}
		return ids;
	}
}
