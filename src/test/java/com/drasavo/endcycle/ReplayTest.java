/*
 * Each test starts a fresh GameHost, waits for the hub and buys the full version, since otherwise
 * the hub's Replays entry only offers the purchase. The recording test builds a one-against-one
 * battle of Fin entities, lands one hit, lets it play out, exits, and plays the automatic replay
 * to its end, comparing sorted summaries of every entity. The browser test saves an auto replay
 * through ReplayVault, then drives save, rename and delete, checking that the screen's lists and
 * the vault's stored metadata agree. The screenshot test presses one key on the hub and counts the
 * files in the pictures folder.
 */
package com.drasavo.endcycle;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

/**
 * Replays in the game on its Android host: a battle recorded on its own, saved and played back, and the
 * replay browser keeping, renaming and deleting replays; and the screenshot key.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {
	private GameHost host;
	private PostLogoScreen hub;

	@Before
	public void setUp() throws Exception {
		host = new GameHost();
		frames(() -> BaseScreen.getCurrent() instanceof PostLogoScreen);
		hub = (PostLogoScreen) BaseScreen.getCurrent();
		ModeRun.buyFullVersion(host);
	}

	/** Renders frames until the condition holds; fails after 3000. */
	private void frames(BooleanSupplier until) throws Exception {
		// The condition is checked before each frame, so none is rendered if it already holds; the
		// assert rechecks it after at most 3000 frames.
		for (int i = 0; i < 3000 && !until.getAsBoolean(); i++) {
			host.frame();
		}
		assertTrue("timed out", until.getAsBoolean());
	}

	private static BattleEntityShell shell(Party party, int x) {
		// Shells share row 1; the test puts the friendly at column 1 and the enemy at column 4.
		BattleEntityShell shell = new BattleEntityShell(BattleEntities.Fin.getId(), false, party);
		shell.setX(x);
		shell.setY(1);
		return shell;
	}

	/** Presses and releases a key as a phone's keyboard delivers it. */
	private void press(int keyCode) throws Exception {
		AndroidInput input = host.activity.getInput();
		// Down and up each get their own frame, so the game sees the press and the release
		// separately.
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		host.frame();
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		host.frame();
	}

	/** Name, tile, health and whether alive, of every entity in the battle. */
	private static String result(BattleScreen battle) {
		List<String> entities = new ArrayList<>();
		for (BattleEntity entity : battle.getEntities()) {
			entities.add(entity.getName() + " " + entity.getGridX() + "," + entity.getGridY() + " " + entity.getCurrentHealth() + "/" + entity.getMaxHealth() + (entity.isAlive() ? "" : " dead"));
		}
		// Sorted, so the string does not depend on the order the battle keeps its entities in.
		Collections.sort(entities);
		return entities.toString();
	}

	private static List<String> names(List<ReplayData> replays) {
		List<String> names = new ArrayList<>();
		for (ReplayData replay : replays) {
			names.add(replay.getName());
		}
		return names;
	}

	@Test
	public void aBattleIsRecordedSavedAndPlaysBackToTheSameResult() throws Exception {
		BattleData data = new BattleData();
		data.addEntityShell(shell(Party.FRIENDLY, 1));
		data.addEntityShell(shell(Party.ENEMY, 4));
		BattleScreen battle = new BattleScreen().setBattleData(data);
		// Exiting the battle later returns to the hub.
		battle.setNextScreen(hub);
		hub.open(battle);
		frames(() -> BaseScreen.getCurrent() == battle && battle.isState(BattleScreen.STATE_IN_BATTLE));
		// The player's hit on the enemy, landing on its tile as an attack's does.
		BattleEntity player = battle.getEntities().get(0), enemy = battle.getEntities().get(1);
		// The enemy is at index 1 because its shell was added second.
		assertSame(Party.ENEMY, enemy.getParty());
		HitProperty hit = new HitProperty();
		hit.setOwner(player);
		hit.setDamage(100);
		hit.setStrength(100);
		// A friendly hit of damage 100 placed on the enemy's tile, applied to the battle directly
		// rather than through an input the recorder could see.
		Effects.applyHit(battle, Effects.builderFor(hit).setParty(Party.FRIENDLY).setXTile(enemy.getGridX()).setYTile(enemy.getGridY()).build());
		// Two hundred frames let the hit resolve and the battle run on before the result is taken.
		for (int i = 0; i < 200; i++) {
			host.frame();
		}
		String recorded = result(battle);
		assertTrue(recorded, enemy.getCurrentHealth() < enemy.getMaxHealth());
		// Leaving the battle stores the recording as the single auto replay checked below.
		battle.exitBattleNow();
		frames(() -> BaseScreen.getCurrent() == hub);

		// Every button labelled Replays is selected; the hub has one.
		for (MessageButton button : hub.buttons) {
			if (button.getLabel().equals("Replays")) {
				button.select();
			}
		}
		frames(() -> BaseScreen.getCurrent() instanceof ReplayScreen);
		ReplayScreen replays = (ReplayScreen) BaseScreen.getCurrent();
		assertEquals(1, replays.autoReplays.size());
		replays.autoList.setSelectedReplay(replays.autoReplays.get(0));
		replays.autoList.startButton.activate();
		frames(() -> BaseScreen.getCurrent() instanceof ReplayScreen2 && ((ReplayScreen2) BaseScreen.getCurrent()).isBattleActive());
		ReplayScreen2 playback = (ReplayScreen2) BaseScreen.getCurrent();
		// More than 100 frames shows the recording spans the battle's run, not only its start.
		assertTrue(playback.player.getFrames() > 100);
		// The controls run along the bottom, below the battle.
		assertTrue(playback.replayOverlay.computeY() + playback.replayOverlay.getHeight() < ScreenMetrics.getHeight() / 2f);
		// Jumping to the end must reproduce every entity's tile, health and state as recorded.
		playback.seekToEnd();

		assertTrue(playback.player.isOver());
		assertEquals(recorded, result(playback));
	}

	@Test
	public void theBrowserKeepsAnAutoReplayAsSavedRenamesItAndDeletesIt() throws Exception {
		ReplayData data = new ReplayData();
		data.setName("Battle");
		ReplayVault.saveAutoReplay(data);
		// "Press start", down to Replays, the eighth mode, and select.
		press(KeyEvent.KEYCODE_SPACE);
		for (int i = 0; i < 7; i++) {
			press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		press(KeyEvent.KEYCODE_SPACE);
		frames(() -> BaseScreen.getCurrent() instanceof ReplayScreen);
		ReplayScreen replays = (ReplayScreen) BaseScreen.getCurrent();

		replays.autoList.setSelectedReplay(replays.autoReplays.get(0));
		// Saving moves the replay: it leaves the auto list and the vault's auto metadata and
		// appears in the saved list under the same name.
		replays.autoList.saveButton.activate();
		assertTrue(replays.autoReplays.isEmpty());
		assertEquals(Arrays.asList("Battle"), names(replays.savedReplays));
		assertTrue(ReplayVault.loadAutoMetadata().isEmpty());

		replays.savedList.setSelectedReplay(replays.savedReplays.get(0));
		replays.savedList.renameButton.activate();
		TextInputDialog rename = replays.findObject(TextInputDialog.class);
		// A name of only spaces is refused and the stored name stays; the dialog stays usable for
		// the next try.
		rename.input.setText("  ");
		rename.onApply();
		assertEquals("a blank name is refused", Arrays.asList("Battle"), names(ReplayVault.loadSavedMetadata()));
		rename.input.setText("Final");
		rename.onApply();
		assertEquals(Arrays.asList("Final"), names(replays.savedReplays));
		assertEquals(Arrays.asList("Final"), names(ReplayVault.loadSavedMetadata()));

		// Deletes the saved replay still selected after the rename, once the confirm dialog's
		// first option is chosen.
		replays.savedList.deleteButton.activate();
		replays.findObject(MessageDialog.class).choose(0);
		assertTrue(replays.savedReplays.isEmpty());
		assertTrue(ReplayVault.loadSavedMetadata().isEmpty());
	}

	@Test
	public void theScreenshotKeySavesWhatTheHubShows() throws Exception {
		// The key DefaultKeyBindings binds to SCREENSHOT.
		press(255);
		// The shot lands in external storage under Pictures/EndCycle VS; exactly one file, named
		// as a png.
		String[] shots = Gdx.files.external("Pictures/EndCycle VS").file().list();
		assertEquals(1, shots.length);
		assertTrue(shots[0].matches("EndCycle Screenshot .*\\.png"));
	}
}
