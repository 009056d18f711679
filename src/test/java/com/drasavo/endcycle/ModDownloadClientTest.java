/*
 * Runs ModDownloadClient against a LocalModServer on a free local port, with game files in a
 * temporary folder. Each test builds served zips and local mod files, queues downloads, and polls
 * until the client is idle before checking what was installed. The static mod lists are cleared
 * first, and the client and server are stopped afterwards.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.modding.manager.LocalModServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

/**
 * Mod downloads of the game's ModDownloadClient from the mod-server stand-in on this machine.
 */
public class ModDownloadClientTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File served;
	LocalModServer server;
	ModDownloadClient downloads;

	@Before
	public void setUp() throws IOException {
		// Without an application ModManager logs to the console; other tests leave stubs in Gdx.app.
		Gdx.app = null;
		new TempFiles(folder.newFolder("game"));
		served = folder.newFolder("served");
		GameModManager.allMods.clear();
		GameModManager.enabledMods.clear();
		int port;
		// Binding port 0 lets the system pick a free port, and closing the socket releases it for
		// the server to take.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = new LocalModServer(port, served).start();
		downloads = new ModDownloadClient();
		// The client is started before it connects. The connect waits up to 3000 ms.
		downloads.client.start();
		downloads.client.connect(3000, "127.0.0.1", port);
	}

	@After
	public void tearDown() throws IOException {
		if (downloads != null) {
			downloads.client.stop();
		}
		if (server != null) {
			server.stop();
		}
	}

	/** A zip of the given name/text pairs in the served folder (or anywhere). */
	static File zip(File file, String... entries) throws IOException {
		// Entries are read in pairs: an even index is the name and the next one is its UTF-8 text.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return file;
	}

	void waitUntilIdle() throws InterruptedException {
		// Polls for up to 500 × 20 ms = 10 s and removes finished downloads each step, so isIdle
		// can become true.
		for (int i = 0; i < 500 && !downloads.isIdle(); i++) {
			Thread.sleep(20);
			downloads.removeFinished();
		}
		assertTrue("downloads still running", downloads.isIdle());
	}

	@Test
	public void theStartUpCheckDoesNotFetchAManagedModThatIsUpToDate() throws Exception {
		ModManager.localFile("managed_mods.txt").writeString("7\n", false);
		// The installed version 2 matches the served 7-2.zip, so the check should fetch nothing.
		ModManager.localFile("mods/7/info.json").writeString("{name:Neon,version:2}", false);
		ModManager.localFile("mods/7/a.txt").writeString("installed", false);
		GameModManager.reloadMods();
		zip(new File(served, "7-2.zip"), "info.json", "{name:Neon}", "a.txt", "served");

		downloads.queueAllMods();
		downloads.flushPending();
		waitUntilIdle();
		assertEquals("installed", ModManager.localFile("mods/7/a.txt").readString());
		// The installed file keeps its text and no zip for 7 version 2 is stored.
		assertFalse(ModManager.modZipExists(7, 2));
	}

	@Test
	public void aModTheServerDoesNotHaveEndsTheDownloadWithNothingInstalled() throws Exception {
		// The served folder holds no archive for mod 9, so the download ends with no mod
		// registered and no mod folder.
		downloads.queueMod("Gone", 9, 1, true, true);
		downloads.flushPending();
		waitUntilIdle();
		assertNull(GameModManager.findModById(9));
		assertFalse(ModManager.localFile("mods/9").exists());
	}
}
