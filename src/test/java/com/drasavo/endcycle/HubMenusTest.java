/*
 * Tests the hub's menus on the emulated game through key presses, frames and a proxy controller.
 * open starts a fresh run, passes press start and opens a mode by its title; press sends a key and
 * waits 30 frames, half a second of game time. Progress is read and changed through Globals before
 * the screens that use it are opened. The controller test also steers a menu cursor with pad
 * buttons, using steer and button, which deliver events to every registered ControllerListener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.drasavo.endcycle.features.affinity.AffinityEntry;
import com.drasavo.endcycle.features.help.HelpData;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.utils.ID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HubMenusTest {
	ModeRun run;

	void press(int key) throws Exception {
		ModeRun.press(key);
		for (int i = 0; i < 30; i++) run.host.frame();
	}

	<T extends BaseScreen> T open(String title, Class<T> screen) throws Exception {
		run = new ModeRun();
		// SPACE passes press start, which has to come before a mode can be opened.
		ModeRun.press(Input.Keys.SPACE);
		T opened = run.open(title, screen);
		for (int i = 0; i < 30; i++) run.host.frame();
		return opened;
	}

	@Test
	public void unlocksEarnedSinceTheLastVisitAreShownOnceAndSaved() throws Exception {
		run = new ModeRun();
		PlayerProgress progress = Globals.getProgress();
		// Every battle counter is set to 1000, enough for new characters to unlock, as the size
		// check below shows.
		progress.battlesFought = progress.battlesWon = progress.battlesLost = progress.enemiesCrushed = progress.selfCrushed = 1000;
		int characters = progress.charactersUnlocked.size();
		ModeRun.press(Input.Keys.SPACE);
		MenuScreen campaigns = run.open("Campaign", MenuScreen.class);
		for (int i = 0; i < 60; i++) run.host.frame();

		UnlockRewardScreen notice = campaigns.findObject(UnlockRewardScreen.class);
		assertNotNull("YOU UNLOCKED:", notice);
		assertTrue(progress.charactersUnlocked.size() > characters);
		PlayerProgress saved = new PlayerProgress();
		// A fresh PlayerProgress loaded from storage has the same characters, which proves the
		// unlocks were saved and not only shown.
		saved.load();
		assertEquals(progress.charactersUnlocked, saved.charactersUnlocked);
		// SPACE is pressed on each frame until the notice is gone; then nothing is left to show,
		// so it appears only once.
		run.frames(() -> {
			ModeRun.press(Input.Keys.SPACE);
			return campaigns.findObject(UnlockRewardScreen.class) == null;
		});
		assertTrue(Globals.getProgress().checkNewCharacters().isEmpty());
	}

	@Test
	public void theEndCyclopediaListsTheEntriesAndCancelGoesBack() throws Exception {
		EndCyclopediaScreen screen = open("EndCyclopedia", EndCyclopediaScreen.class);
		assertEquals(Globals.getProgress().getAffinityEntries().size(), screen.list.getObjectCount());
		// The detail panel shows the selected entry of the list.
		assertSame(screen.list.getSelectedObject(), screen.detailPanel.getCard());
		press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
	}

	/** The EndCyclopedia preview goes round its one entry with an image and shows it again. */
	@Test
	public void theSlideshowOfTheOnlyEntryWithAnImageShowsItAgain() throws Exception {
		run = new ModeRun();
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		AffinityEntry fin = AffinityRepository.findAffinity(new ID(0, 1));
		// Only ID 0,0 and Fin's ID are kept, so Fin's is the only entry left with an image.
		Globals.getProgress().affinityEntries.retainAll(Arrays.asList(new ID(0, 0), fin.getId()));
		assertTrue(Globals.getProgress().affinityEntries.contains(fin.getId()));
		// "Press start", then down to EndCyclopedia (the seventh mode), whose preview starts.
		press(Input.Keys.SPACE);
		for (int i = 0; i < 6; i++) press(Input.Keys.DOWN);
		// With EndCyclopedia focused, the hub's focused target is its slideshow.
		AffinitySlideshow slideshow = (AffinitySlideshow) hub.focused.getTarget();
		// Each entry shows for 1.5 s and fades out in 1/3 s: five seconds go round it twice.
		for (int i = 0; i < 300; i++) run.host.frame();
		assertSame(fin, slideshow.currentEntry);
		assertNotNull(slideshow.currentTexture);
	}

	@Test
	public void tutorialsOpenAsATreeThatCancelClimbs() throws Exception {
		HelpScreen screen = open("Tutorials + Tips", HelpScreen.class);
		assertTrue("no topic the phone cannot use", screen.helpList.getObjects().stream().noneMatch(HelpData::isNotMobile));
		// The first topic holds pages; the list moves with the menu keys.
		press(Input.Keys.SPACE);
		// SPACE opened the first topic, and the list now holds its child pages.
		assertEquals(screen.currentData().getChildData(), screen.helpList.getObjects());
		press(Input.Keys.DOWN);
		assertEquals(1, screen.helpList.getSelectedIndexRaw());
		// The first BACK climbs to the root, where currentData is null; the second leaves for the
		// hub.
		press(Input.Keys.BACK);
		assertNull(screen.currentData());
		press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
	}

	@Test
	public void theChangelogOpensFromPressStartAndCancelClosesIt() throws Exception {
		run = new ModeRun();
		// TAB opens the changelog straight from press start, without first passing it with SPACE.
		press(Input.Keys.TAB);
		ChangelogMessage changelog = BaseScreen.getCurrent().findObject(ChangelogMessage.class);
		assertNotNull(changelog);
		assertFalse(changelog.contentBounds.toString().isEmpty());
		press(Input.Keys.BACK);
		assertNull(BaseScreen.getCurrent().findObject(ChangelogMessage.class));
		// Closing the changelog leaves the hub on its press-start screen.
		assertTrue(((PostLogoScreen) BaseScreen.getCurrent()).startScreen != null);
	}

	@Test
	public void creditsRollFromTheHub() throws Exception {
		open("Credits", CreditsBattleScreen.class);
		// Two seconds of frames, and the credits are still the current screen.
		for (int i = 0; i < 120; i++) run.host.frame();
		assertTrue(BaseScreen.getCurrent() instanceof CreditsBattleScreen);
	}

	@Test
	public void reconnectingControllersInThePausedVersusBattleKeepsThePlayersOfConnectedPads() throws Exception {
		run = new ModeRun();
		Game game = VersusTest.startBattle(run, run.open("Local Multiplayer", LocalMultiplayerScreen.class));

		// Pause: the menu slides in while the battle stands still; then Reconnect Controllers (below Resume).
		game.openPauseMenu();
		for (int i = 0; i < 30; i++) run.host.frame();
		// The transition progress must be exactly 1 after 30 frames.
		assertEquals(1, game.findObject(BattleScreen3.class).getTransitionProgress(), 0);
		// DOWN then SPACE picks Reconnect Controllers, below Resume.
		for (int key : new int[]{Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
		ControllerSelectScreen select = game.findObject(ControllerSelectScreen.class);
		assertNotNull(select);
		BattleEntry keyboardPlayer = game.getPlayerSlots().get(0), freed = game.getPlayerSlots().get(1);
		assertSame(InputManager.keyboardController, keyboardPlayer.getController());
		assertNull("the gone pad's player is free", freed.getController());

		// A pad that connects gets a cursor, steers it onto the free player with its d-pad and takes it.
		Controller pad = (Controller) Proxy.newProxyInstance(Controller.class.getClassLoader(), new Class<?>[]{Controller.class},
				(p, m, args) -> m.getName().equals("getName") ? "Pad" : m.getName().equals("equals") ? p == args[0]
						: m.getName().equals("hashCode") ? 9 : m.getReturnType() == boolean.class ? false : m.getReturnType() == float.class ? 0f : null);
		for (ControllerListener listener : Controllers.getListeners()) listener.connected(pad);
		// The select screen has mapped the new pad to a cursor of its own.
		MenuCursor cursor = select.controllerMap.get(pad);
		BattleEntity target = freed.getEntity();
		run.frames(() -> {
			// On each frame, each axis is steered towards the target's on-screen point minus the
			// cursor. The point is the entity's position plus the camera offset, with half the
			// height added vertically. The loop stops once the cursor hovers the freed player.
			steer(pad, 1340, 1341, target.getPosX() + game.getCamera2().getOffsetX() - cursor.x);
			steer(pad, 1338, 1339, target.getPosY() + target.getHeight() / 2 + game.getCamera2().getOffsetY() - cursor.y);
			return cursor.hovered == freed;
		});
		// Pressing button 0 on the hovered player takes it for the pad.
		button(pad, 0, true);
		assertSame(pad, freed.getController());
		// The screen must report every player ready before confirm can leave it.
		run.frames(() -> select.allReady);

		// Confirm leaves and the battle goes on with the pad's player.
		press(Input.Keys.SPACE);
		assertNull(game.findObject(ControllerSelectScreen.class));
		// After confirm the pad's player keeps its pad, the keyboard player keeps the keyboard,
		// and the battle is in progress again.
		assertTrue(game.isState(BattleScreen.STATE_IN_BATTLE));
		assertSame(pad, freed.getController());
		assertSame(InputManager.keyboardController, keyboardPlayer.getController());
	}

	/** Holds the d-pad button towards a distance left to go, and lets both go once it is small. */
	static void steer(Controller pad, int towards, int away, float distance) {
		// The opposite button is always released first. For a distance of 10 the towards button is
		// then held; at 1 it is released too, so the cursor stops within 2 units.
		button(pad, distance > 0 ? away : towards, false);
		button(pad, distance > 0 ? towards : away, Math.abs(distance) > 2);
	}

	static void button(Controller pad, int code, boolean down) {
		// Every registered listener receives the event, as a real connected pad would send it.
		for (ControllerListener listener : Controllers.getListeners()) {
			if (down) listener.buttonDown(pad, code); else listener.buttonUp(pad, code);
		}
	}
}
