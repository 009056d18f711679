/*
 * Runs the Mods screens inside the game, with a LocalModServer that serves one zipped mod and a
 * WebApiStandIn that lists it. The tests cover download from the browser, enabling and disabling
 * with asset reloads, search, install from the Android file picker and toggling by touch. Each
 * test builds a GameHost, reaches the hub with until, buys the full version and runs the Mods
 * button's action. until renders a frame and then sleeps 2 ms, so that server threads can answer
 * between frames. The event bus client and any servers that were started are stopped in tearDown.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.features.credits.CreditArea;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.standins.WebApiStandIn;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.modding.GameMod;
import com.drasavo.modding.database.GameModData;
import com.drasavo.modding.manager.LocalModServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mods jobs in the running game, from the hub's Mods button, with the mod server and web API stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ModsScreenTest {
	/**
	 * A JSON list with one entry whose ID is group 7, id 0, the same number as mod 7; once the mod
	 * is enabled the tests look up ID(7, 0) in both themes and actions.
	 */
	static final String NEON_ID = "[{\"id\": {\"group\": 7, \"id\": 0}, \"name\": \"Neon\"}]";
	/**
	 * A credits area named Neon, which creditsNameNeon finds only while the mod's data is loaded.
	 */
	static final String CREDITS = "[{\"id\": {\"group\": 7, \"id\": 0}, \"area\": \"Neon\", \"names\": [\"Modder\"]}]";

	/** Text that does not compress much, so that its zip takes several chunks. */
	static final String BIG = new java.util.Random(1).ints(30000, 'a', 'z' + 1)
			.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GameHost host;
	LocalModServer modServer;
	WebApiStandIn web;

	@Before
	public void setUp() throws Exception {
		// Static state of earlier tests in this sandbox; the game's start rebuilds the list of all mods.
		GameModManager.enabledMods.clear();
		host = new GameHost();
	}

	/** The mod server serves mod 7 ("Neon", version 1), and the web API lists it. */
	void startServers() throws Exception {
		File served = folder.newFolder("served");
		// The file name is the mod id and version, 7 and 1, matching neon.id and neon.version
		// below; the arguments after the file alternate between entry name and content.
		ModDownloadClientTest.zip(new File(served, "7-1.zip"), "info.json", "{name:Neon}", "data/credits.json", CREDITS, "big.txt", BIG,
				"data/themes.json", NEON_ID, "data/battle/actions.json", NEON_ID);
		// Bound to OnlineProperties.TCP_PORT_MODS, the port constant the game's online code also
		// uses.
		modServer = new LocalModServer(OnlineProperties.TCP_PORT_MODS, served).start();
		GameModData neon = new GameModData();
		neon.id = 7;
		neon.name = "Neon";
		neon.version = 1;
		// The port comes from the OnlineProperties.DATABASE URL, so the web API listens where the
		// game sends its requests.
		web = new WebApiStandIn(new URL(OnlineProperties.DATABASE).getPort()).addMod(neon, true).start();
	}

	@After
	public void tearDown() throws IOException {
		// The event bus client is stopped in every test; web and modServer are non-null only in
		// tests that called startServers.
		Globals.getEventBus().client.stop();
		if (web != null) {
			web.stop();
		}
		if (modServer != null) {
			modServer.stop();
		}
	}

	void until(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			host.frame();
			// The 2 ms sleep gives server threads time between frames; 3000 rounds bound a wait to
			// about 6 s plus render time.
			Thread.sleep(2);
		}
		assertTrue(condition.getAsBoolean());
	}

	ModsScreen openModsFromTheHub() throws Exception {
		until(() -> BaseScreen.getCurrent() instanceof PostLogoScreen);
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		// The purchase is made before openMenu, and before any of the hub's buttons is used.
		ModeRun.buyFullVersion(host);
		hub.openMenu();
		for (MessageButton button : hub.buttons) {
			if (button.getLabel().equals("Mods")) {
				// The button's onClick is run directly, without going through input, for every
				// button labelled Mods.
				button.getOnClick().run();
			}
		}
		until(() -> BaseScreen.getCurrent() instanceof ModsScreen);
		return (ModsScreen) BaseScreen.getCurrent();
	}

	boolean creditsNameNeon() {
		for (CreditArea area : CreditsData.getCreditAreas()) {
			if (area.getArea().equals("Neon")) {
				return true;
			}
		}
		return false;
	}

	void reload(ModsScreen mods) throws Exception {
		AssetReloadScreen reload = mods.reloadMods();
		// Because of the short-circuit, remove() is called only once reloaded is true, and the
		// wait ends when it returns true.
		until(() -> reload.reloaded && reload.remove());
	}

	@Test
	public void aBrowsedModIsDownloadedAndItsFilesAreUsedOnlyWhileItIsEnabled() throws Exception {
		startServers();
		ModsScreen mods = openModsFromTheHub();
		mods.openModBrowser();
		until(() -> BaseScreen.getCurrent() instanceof ModBrowserScreen);
		ModBrowserScreen browser = (ModBrowserScreen) BaseScreen.getCurrent();
		// The one entry is Neon, as listed by the web API.
		until(() -> browser.modList.getObjects().size() == 1);

		browser.onSelect(0, browser.modList.getObjects().get(0));
		// The wait needs both an idle event bus and a known mod 7, so the install has finished and
		// has not merely begun.
		until(() -> Globals.getEventBus().isIdle() && GameModManager.findModById(7) != null);

		GameMod neon = GameModManager.findModById(7);
		assertEquals("Neon", neon.getName());
		assertEquals(1, neon.getVersion());
		assertFalse(neon.isEnabled());
		// BIG reads back whole, which shows the zip that spans several chunks was joined
		// completely.
		assertEquals(BIG, ModManager.localFile("mods/7/big.txt").readString());
		assertFalse("the zip is removed once installed", ModManager.modZipExists(7, 1));
		browser.onCancel();
		until(() -> BaseScreen.getCurrent() == mods);

		// onSelect takes the mod's index in the full mod list; the first select enables the mod,
		// and the reload after it loads the mod's files.
		int index = GameModManager.getAllMods().indexOf(neon);
		mods.modList.onSelect(index, neon);
		reload(mods);
		// Enabled mods are listed by path, and a downloaded mod's path is its id.
		assertEquals("[7]", ModManager.readEnabledModPaths().toString());
		assertTrue(creditsNameNeon());
		assertNotNull(MenuThemeLookup.getTheme(new ID(7, 0)));
		assertNotNull(ActionLookup.find(new ID(7, 0)));

		mods.modList.onSelect(index, neon);
		reload(mods);
		assertEquals("[]", ModManager.readEnabledModPaths().toString());
		assertFalse(creditsNameNeon());
		assertNull(MenuThemeLookup.getTheme(new ID(7, 0)));
		assertNull(ActionLookup.find(new ID(7, 0)));
		// Disabled but still managed: the mod stays installed under id 7.
		assertEquals("[7]", ModManager.readManagedModIds().toString());
	}

	@Test
	public void aSearchAnsweredAtOnceListsItsModsAndTheNextSearchIsHeard() throws Exception {
		startServers();
		GameModData glow = new GameModData();
		glow.id = 8;
		glow.name = "Glow";
		// A second listed mod, so the browser shows two entries before the search and one after
		// it.
		web.addMod(glow, true);
		// The web API on this machine may answer before the call that sends the request returns: here it always does.
		Net net = Gdx.net;
		// The proxy passes every call to the real Net, except sendHttpRequest, which returns only
		// after the listener has been called, so the answer always comes first.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class}, (proxy, method, args) -> {
			if (!method.getName().equals("sendHttpRequest")) {
				return method.invoke(net, args);
			}
			CountDownLatch answered = new CountDownLatch(1);
			// The game's listener, args[1], is wrapped in a proxy that forwards each call to it
			// and then counts the latch down.
			net.sendHttpRequest((Net.HttpRequest) args[0], (Net.HttpResponseListener) Proxy.newProxyInstance(
					Net.class.getClassLoader(), new Class<?>[]{Net.HttpResponseListener.class}, (listener, call, callArgs) -> {
						call.invoke(args[1], callArgs);
						answered.countDown();
						return null;
					}));
			// Waits at most 5 s; the await result is not checked, so an answer that never comes
			// only delays the return.
			answered.await(5, TimeUnit.SECONDS);
			return null;
		});
		ModsScreen mods = openModsFromTheHub();
		mods.openModBrowser();
		until(() -> BaseScreen.getCurrent() instanceof ModBrowserScreen);
		ModBrowserScreen browser = (ModBrowserScreen) BaseScreen.getCurrent();
		until(() -> browser.modList.getObjects().size() == 2);

		browser.searchField.setText("Glow");
		// This second search is sent after the first one was answered inside its own send call.
		browser.goButton.activate();
		// The list shrinking to one entry shows that the second search was answered and applied.
		until(() -> browser.modList.getObjects().size() == 1);
		assertEquals("Glow", browser.modList.getObjects().get(0).getName());
	}

	void pick(ModsScreen mods, File zip) {
		mods.chooseZipToInstall();
		ShadowActivity activity = shadowOf((Activity) host.activity);
		// Robolectric records the started intent instead of opening a picker; the request must be
		// ACTION_GET_CONTENT.
		Intent request = activity.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// The result goes back to the activity as a file URI with RESULT_OK, as a picker would
		// send it.
		activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
	}

	/** A touch down and up at one point of the screen, as a finger gives it. */
	static void tap(int x, int y) {
		TouchEvent touch = new TouchEvent();
		// Pointer 0 and the left button; the same event object is filled again with setAll for the
		// release.
		touch.setAll(InputType.PRESSED, 0, Input.Buttons.LEFT, x, y);
		InputManager.dispatchTouch(touch);
		touch.setAll(InputType.RELEASED, 0, Input.Buttons.LEFT, x, y);
		InputManager.dispatchTouch(touch);
	}

	@Test
	public void onMobileATapOnTheSelectedModTogglesIt() throws Exception {
		ModsScreen mods = openModsFromTheHub();
		// The zip's mod.info holds Glow, the path that findModByPath looks up.
		pick(mods, ModDownloadClientTest.zip(folder.newFile("download.zip"), "mod.info", "Glow", "data/credits.json", CREDITS));
		GameMod glow = GameModManager.findModByPath("Glow");
		// The "installed" message goes away by itself.
		until(() -> {
			// While any MenuScreen2 is among the screen's objects, the message is still up and the
			// wait goes on.
			for (ScreenElement object : mods.getObjects()) {
				if (object instanceof MenuScreen2) {
					return false;
				}
			}
			return true;
		});
		int index = GameModManager.getAllMods().indexOf(glow);
		mods.modList.selectIndex(index);
		// One frame after the selection, before positions on the screen are searched.
		host.frame();
		int[] point = null;
		// Scans the screen on a 2-pixel grid and stops at the first point that lies on the mod's
		// row.
		for (int x = 0; x < ScreenUtils.getWidth() && point == null; x += 2) {
			for (int y = 0; y < ScreenUtils.getHeight() && point == null; y += 2) {
				if (mods.modList.findIndexAt(x, y) == index) {
					point = new int[]{x, y};
				}
			}
		}
		assertNotNull("the mod is on the screen", point);
		assertTrue(ScreenUtils.isMobile());
		assertFalse(glow.isEnabled());

		// Each tap on the selected row toggles the mod at once, which is checked with no frame in
		// between; one frame separates the two taps.
		tap(point[0], point[1]);
		assertTrue(glow.isEnabled());
		host.frame();
		tap(point[0], point[1]);
		assertFalse(glow.isEnabled());
	}

	@Test
	public void aZipPickedWithTheFilePickerIsInstalledUnderItsModInfoNameAndABrokenOneIsRefused() throws Exception {
		ModsScreen mods = openModsFromTheHub();

		pick(mods, ModDownloadClientTest.zip(folder.newFile("download.zip"), "mod.info", "Glow", "data/credits.json", CREDITS));
		GameMod glow = GameModManager.findModByPath("Glow");
		assertNotNull(glow);
		// A mod installed from a zip has id -1, unlike mod 7, which came with its id from the web
		// API.
		assertEquals(-1, glow.getId());
		// Files land under mods/Glow, the name from mod.info, not under the zip's file name.
		assertTrue(ModManager.localFile("mods/Glow/data/credits.json").exists());

		File broken = folder.newFile("broken.zip");
		// The zip is built whole and then only its first half is written out, so the picked file
		// is cut short.
		byte[] whole = java.nio.file.Files.readAllBytes(ModDownloadClientTest.zip(folder.newFile("whole.zip"), "a.txt", CREDITS + CREDITS).toPath());
		try (FileOutputStream out = new FileOutputStream(broken)) {
			out.write(whole, 0, whole.length / 2);
		}
		pick(mods, broken);
		assertNull(GameModManager.findModByPath("broken"));
		// Only Glow is still listed, so nothing from the cut zip was added.
		assertEquals(1, GameModManager.getAllMods().size());
	}
}
