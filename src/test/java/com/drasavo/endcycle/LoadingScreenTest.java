/*
 * Boots the game on a Robolectric host with a managed mod installed at version 1 and a local mod
 * server serving version 2. It then checks that the loading screen downloads and installs the
 * newer files before the game moves on. The teardown stops the event bus client and the mod server
 * so the port and threads do not carry over to later tests.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.modding.manager.LocalModServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	LocalModServer modServer;

	@After
	public void tearDown() throws IOException {
		// The game's event bus client is started by booting the game and would otherwise keep
		// running after the test.
		Globals.getEventBus().client.stop();
		if (modServer != null) {
			modServer.stop();
		}
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void aManagedModIsUpdatedFromTheModServerBeforeTheGameBoots() throws Exception {
		// Static state of earlier tests in this sandbox; the game's start rebuilds the list of all mods.
		GameModManager.enabledMods.clear();
		File local = RuntimeEnvironment.getApplication().getFilesDir();
		// The managed list names mod 7, and its installed info.json says version 1.
		write(new File(local, "managed_mods.txt"), "7\n");
		write(new File(local, "mods/7/info.json"), "{name:Neon,version:1}");
		write(new File(local, "mods/7/a.txt"), "one");
		File served = folder.newFolder("served");
		// The served archive is named 7-2.zip and carries a.txt with "two", which the test expects
		// to replace the installed "one".
		ModDownloadClientTest.zip(new File(served, "7-2.zip"), "info.json", "{name:Neon}", "a.txt", "two");
		// Runs on the game's own mod port, so the booting game connects to this server.
		modServer = new LocalModServer(OnlineProperties.TCP_PORT_MODS, served).start();

		GameHost host = new GameHost();
		assertTrue(BaseScreen.getCurrent() instanceof LoadingScreen);
		// Up to 3000 frames with short sleeps give the download time to finish in the background
		// while the loading screen polls.
		for (int i = 0; i < 3000 && BaseScreen.getCurrent() instanceof LoadingScreen; i++) {
			host.frame();
			Thread.sleep(2);
		}

		assertFalse("the game booted", BaseScreen.getCurrent() instanceof LoadingScreen);
		assertEquals(2, GameModManager.findModById(7).getVersion());
		assertEquals("two", new String(Files.readAllBytes(new File(local, "mods/7/a.txt").toPath()), StandardCharsets.UTF_8));
	}
}
