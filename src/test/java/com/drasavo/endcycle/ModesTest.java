/*
 * Plays each small mode under Robolectric, starting every test from a fresh ModeRun that already
 * stands on the hub. Tests call screen methods such as openTraining, startBattle and onQuit
 * directly, mixed with key presses, and then wait with ModeRun for the next screen or battle
 * state. Battles are ended by killing a whole party with ModeRun.defeat rather than by fighting.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * The smaller modes from the hub, each to its end: practice, BattleCycle, the tutorial, the credits and the title
 * battle.
 */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
	ModeRun run;

	@Before
	public void setUp() throws Exception {
		// Each test gets a new ModeRun, and so a new GameHost that has already reached the hub.
		run = new ModeRun();
	}

	@Test
	public void practiceSwitchesTheTrainingEnemyWithAnalyzeAndQuitsFromThePauseMenuToTheInventory() throws Exception {
		VocMenuScreen inventory = run.open("Inventory", VocMenuScreen.class);
		inventory.openTraining();
		PracticeBattleScreen practice = run.battle(PracticeBattleScreen.class);
		// Practice starts against the Dummy; the ENTER press below changes it to Q_T_, and that is
		// checked with no frame in between.
		assertEquals(BattleEntities.Dummy.getId(), practice.practiceEntity.getData().getId());

		ModeRun.press(Input.Keys.ENTER);
		assertEquals(BattleEntities.Q_T_.getId(), practice.practiceEntity.getData().getId());
		// The keyboard's pause key (code 131).
		ModeRun.press(Input.Keys.F1);
		practice.findObject(PracticePauseMenu.class).menu.onQuit();
		// Quitting goes back to the same inventory instance that opened practice, not to a new
		// one.
		assertSame(inventory, run.await(VocMenuScreen.class));
	}

	@Test
	public void battleCycleOffersARewardAfterAClearedBattleAndSavesTheRoundReachedOnQuitting() throws Exception {
		BattleCycleScreen setup = run.open("BattleCycle", BattleCycleScreen.class);
		setup.startBattle();
		OnslaughtScreen2 cycle = run.battle(OnslaughtScreen2.class);
		// The wave before the clear, for example 1; the next battle must then show 2, and the
		// saved record must also be 2.
		int round = cycle.rules.getWave();

		ModeRun.defeat(cycle, Party.ENEMY);
		// Waits both for the reward screen and for a focused entry, because the SPACE press takes
		// whichever entry has the focus.
		run.frames(() -> cycle.findObject(RewardScreen.class) != null && cycle.findObject(RewardScreen.class).getLayout().getFocus() != null);
		RewardScreen reward = cycle.findObject(RewardScreen.class);
		VocEntryButton chosen = (VocEntryButton) reward.getLayout().getFocus();
		ModeRun.press(Input.Keys.SPACE);
		// The chosen entry must land in the first vocab pack, at the slot the entry names.
		assertSame(chosen.vocEntry, reward.battle.getVocPack().get(0).get(chosen.vocEntry.getSlot()));
		run.frames(() -> cycle.isState(BattleScreen.STATE_IN_BATTLE) && cycle.rules.getWave() == round + 1);
		cycle.openPauseMenu();
		cycle.findObject(BattleScreen3.class).menu.onQuit();
		// Quitting can pass through rewards overlays, which framesPastRewards clears with SPACE
		// until the setup screen is current again.
		run.framesPastRewards(() -> BaseScreen.getCurrent() == setup);

		// The record under NORMAL holds the wave that was reached, round + 1, not the last wave
		// that was cleared.
		assertEquals(round + 1, Globals.getProgress().getRogueRecord().getWave(OnslaughtDifficulty.NORMAL));
	}

	@Test
	public void aLostBattleCycleRoundIsFoughtAgain() throws Exception {
		run.open("BattleCycle", BattleCycleScreen.class).startBattle();
		OnslaughtScreen2 cycle = run.battle(OnslaughtScreen2.class);
		int round = cycle.rules.getWave();
		// Kept to tell the retry apart: once the round restarts, the first slot holds a different
		// entity.
		BattleEntity player = cycle.getPlayerSlots().get(0).getEntity();

		ModeRun.defeat(cycle, Party.FRIENDLY);
		run.frames(() -> cycle.isState(BattleScreen.STATE_IN_BATTLE) && cycle.getPlayerSlots().get(0).getEntity() != player);
		assertSame(cycle, BaseScreen.getCurrent());
		assertEquals(round, cycle.rules.getWave());
		assertTrue(cycle.getPlayerSlots().get(0).getEntity().isAlive());
	}

	@Test
	public void theTutorialWaitsForMovesAndRoleSwitchesThenTheWonLessonReturnsToTheHelp() throws Exception {
		HelpScreen help = run.open("Tutorials + Tips", HelpScreen.class);
		// Battle, then its first page, Basics, asks "Start tutorial?"; No is the default, so left to Yes and select.
		for (int key : new int[]{Input.Keys.SPACE, Input.Keys.SPACE, Input.Keys.LEFT, Input.Keys.SPACE}) {
			ModeRun.press(key);
			// 30 frames after each key give the help screens time to act before the next key.
			for (int i = 0; i < 30; i++) run.host.frame();
		}
		TutorialBattle lesson = run.battle(TutorialBattle.class);
		// A one-element array, so the lambda below can keep a counter from one frame to the next.
		int[] key = {0};
		// Errors of input listeners are thrown on, not printed, while the lesson runs.
		ScreenUtils.debug = true;
		// Select reads the lines; the tasks are answered with moves up and down and role switches.
		run.frames(() -> {
			ScreenState step = lesson.script.current;
			if (step instanceof ActionContext.EventCounter && ((ActionContext.EventCounter) step).type == EventType.BATTLE_MOVE) {
				// Moves go while a key is held: up and down take turns every 20 frames.
				int[] keys = {Input.Keys.W, Input.Keys.S};
				// The counter rises once per frame during a move task. At 0, W is released and S
				// held; at 20, S is released and W held; at 40 it flips back to S.
				if (key[0]++ % 20 == 0) {
					ModeRun.key(keys[key[0] / 20 % 2], false);
					ModeRun.key(keys[(key[0] / 20 + 1) % 2], true);
				}
			} else if (step instanceof ActionContext.EventCounter) {
				// A role switch leaves the normal role or goes back to it: right and left take turns.
				ModeRun.press(key[0]++ % 2 == 0 ? Input.Keys.SPACE : Input.Keys.CONTROL_LEFT);
			} else if (step instanceof DialogueMessage) {
				ModeRun.press(Input.Keys.SPACE);
			}
			// step is null both before the script starts and after it ends, so started is required
			// as well.
			return lesson.script.started && step == null;
		});
		// debug is a static field, so it is set back for the tests that follow.
		ScreenUtils.debug = false;

		// The lesson is won by killing every enemy; rewards are then passed until the help screen
		// is current again.
		ModeRun.defeat(lesson, Party.ENEMY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == help);
	}

	@Test
	public void theCreditsShowEveryAreaAndGoBackToTheHub() throws Exception {
		BaseScreen hub = BaseScreen.getCurrent();
		CreditsBattleScreen credits = run.open("Credits", CreditsBattleScreen.class);
		run.frames(() -> {
			// Each frame kills every live BattleNameActor, so the credits move on without waiting;
			// the loop stops once the hub is current.
			for (BattleEntity entity : credits.getEntities()) {
				if (entity instanceof BattleNameActor && entity.isAlive()) {
					credits.killEntity(entity);
				}
			}
			return BaseScreen.getCurrent() == hub;
		});
		// creditIndex ends equal to the number of credit areas, which shows that every area was
		// reached.
		assertEquals(CreditsData.getCreditAreas().size(), credits.creditIndex);
	}

	@Test
	public void anIdlePlayerSelectInConModeShowsTheTitleBattleWhichAnyButtonLeavesBackToIt() throws Exception {
		// Con mode is set before the lobby opens; an idle player select then gives way to
		// TitleScreen, which run.battle waits for.
		GameSettings.getInstance().setConMode(true);
		LocalMultiplayerScreen lobby = run.open("Local Multiplayer", LocalMultiplayerScreen.class);
		run.battle(TitleScreen.class);
		ModeRun.press(Input.Keys.SPACE);
		assertSame(lobby, run.await(LocalMultiplayerScreen.class));
	}
}
