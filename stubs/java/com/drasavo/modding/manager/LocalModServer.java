/*
 * Stand-in for the mod server (game.properties Client.Server.Mods, TCP port 8001), which is not part of this
 * project: a plain KryoNet server with ModNetwork's registration that answers the ModManageCommands of the game's
 * ModDownloadClient with the Chunks of mod zips from a folder. The folder holds <id>-<version>.zip for each approved
 * version of a mod and <id>-unapproved.zip for its unapproved upload. A request with load gets the version it names;
 * one without load (an update check) gets the newest version unless it names that one. When there is nothing to
 * send, the answer is one empty Chunk (total length 0).
 * Start: new LocalModServer(8001, folder).start(), or its main method with the port and the folder.
 */
package com.drasavo.modding.manager;

import com.drasavo.endcycle.ModNetwork;
import com.drasavo.modding.manager.chunks.Chunk;
import com.drasavo.modding.manager.commands.ModManageCommand;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class LocalModServer implements Listener {
	/** Bytes of a zip per Chunk, well inside the game's 32768-byte object buffer. */
	public static final int CHUNK_SIZE = 8192;

	public final Server server = new Server(32768, 32768);
	public final int port;
	public final File folder;

	public LocalModServer(int port, File folder) {
		this.port = port;
		this.folder = folder;
		ModNetwork.register(server.getKryo());
		server.addListener(this);
	}

	/** Listens on the port (TCP only) and starts answering. */
	public LocalModServer start() throws IOException {
		server.bind(port);
		server.start();
		return this;
	}

	/** Stops, and frees the port: a closed channel's socket closes only at its selector's next selection. */
	public void stop() throws IOException {
		server.stop();
		server.update(0);
	}

	@Override
	public void received(Connection connection, Object object) {
		if (object instanceof ModManageCommand) {
			ModManageCommand command = (ModManageCommand) object;
			// Sent from a thread of its own, so the update thread goes on writing what is queued.
			new Thread(() -> send(connection, command), "Mod upload").start();
		}
	}

	/** The version this request is answered with; -1 for an unapproved upload. */
	int versionFor(ModManageCommand command) {
		if (command.isUnapproved() || command.isLoad()) {
			return command.getVersion();
		}
		int newest = -1;
		String prefix = command.getMod() + "-";
		String[] names = folder.list();
		for (String name : names == null ? new String[0] : names) {
			if (name.startsWith(prefix) && name.endsWith(".zip")) {
				try {
					newest = Math.max(newest, Integer.parseInt(name.substring(prefix.length(), name.length() - 4)));
				} catch (NumberFormatException unapproved) {
					// <id>-unapproved.zip has no version.
				}
			}
		}
		return newest;
	}

	void send(Connection connection, ModManageCommand command) {
		int version = versionFor(command);
		File file = new File(folder, command.getMod() + "-" + (command.isUnapproved() ? "unapproved" : Integer.toString(version)) + ".zip");
		byte[] zip = new byte[0];
		try {
			if (file.isFile() && (command.isUnapproved() || command.isLoad() || version != command.getVersion())) {
				zip = Files.readAllBytes(file.toPath());
			}
		} catch (IOException e) {
			zip = new byte[0];
		}
		if (zip.length == 0) {
			send(connection, new Chunk(command.getMod(), version, 0, 1, zip, 0));
			return;
		}
		int count = (zip.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
		for (int index = command.getFrom() + 1; index <= count && connection.isConnected(); index++) {
			int offset = (index - 1) * CHUNK_SIZE;
			int length = Math.min(CHUNK_SIZE, zip.length - offset);
			send(connection, new Chunk(command.getMod(), version, zip.length, index, Arrays.copyOfRange(zip, offset, offset + length), length));
		}
	}

	/** Sends the chunk, waiting while the connection's write buffer is too full to take it. */
	void send(Connection connection, Chunk chunk) {
		while (connection.isConnected()) {
			try {
				connection.sendTCP(chunk);
				return;
			} catch (RuntimeException full) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Arguments: the port (8001 for the game) and the folder of mod zips. Runs until the process ends. */
	public static void main(String[] args) throws Exception {
		new LocalModServer(Integer.parseInt(args[0]), new File(args[1])).start();
		System.out.println("Mod server on port " + args[0] + " serving " + new File(args[1]).getAbsolutePath());
		Thread.currentThread().join();
	}
}
