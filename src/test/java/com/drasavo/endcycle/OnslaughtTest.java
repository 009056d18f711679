/*
 * Drives Onslaught runs through ModeRun: opens the setup from the hub with the full version
 * bought, starts runs, waits frame by frame for each wave's enemies, and forces each wave's
 * outcome with ModeRun.defeat. playRun shares the setup and rules fields with the tests: setup
 * must be opened before it is called, and it points rules at the latest run's state so assertions
 * can read that run's score. The other tests check the setup's portrait layout and the co-op
 * revive rule in a battle started through onSelected.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Onslaught from the hub: a solo run whose cleared wave brings the next one, until the player falls; the wave
 * and score records and the money loot are saved, and select shows the run's rewards card by card.
 */
@RunWith(RobolectricTestRunner.class)
public class OnslaughtTest {
	ModeRun run;
	OnslaughtScreen setup;
	/**
	 * Set by playRun to the onslaught state of the latest run, so after several runs it holds only
	 * the last one.
	 */
	OnslaughtMode2 rules;

	@Test
	public void aClearedWaveBringsTheNextTheReachedWaveIsSavedAndSelectShowsTheRewardCards() throws Exception {
		run = new ModeRun();
		// Buying first lets the hub open the Onslaught setup instead of offering the full-version
		// dialog.
		ModeRun.buyFullVersion(run.host);
		setup = run.open("Onslaught", OnslaughtScreen.class);
		// Money before the run, so the gain from its loot can be measured afterwards.
		int money = Globals.getInventory().getMoney();
		List<Loot> rewards = playRun();

		// playRun clears waves 1 and 2 and falls in wave 3, so the reached wave recorded for
		// NORMAL is 3.
		assertEquals(3, Globals.getProgress().getOnslaughtRecord().getWave(OnslaughtDifficulty.NORMAL));
		// rules is the run just played, so its final score must equal the stored record.
		assertEquals(rules.getScore(), Globals.getProgress().getOnslaughtRecord().getScore(OnslaughtDifficulty.NORMAL));
		// The loot: at least 10 for the run, unlocked on the rewards.
		assertTrue(rewards.stream().anyMatch(loot -> loot instanceof MoneyLoot));
		assertTrue(Globals.getInventory().getMoney() >= money + 10);
		// Past the second wave a run may also drop styles, whose cards show no role: runs until one does.
		for (int runs = 1; rewards.stream().noneMatch(loot -> loot instanceof VocStyleEntry); runs++) {
			assertTrue("no style in " + runs + " runs", runs < 20);
			rewards = playRun();
		}
	}

	@Test
	public void inPortraitTheDifficultySelectorIsRightOfTheVocPanelAndNoWidgetsOverlap() throws Exception {
		run = new ModeRun();
		ModeRun.buyFullVersion(run.host);
		setup = run.open("Onslaught", OnslaughtScreen.class);
		// The layout positions asserted below hold only in portrait.
		assertTrue(ScreenMetrics.isPortrait());
		// Positions in the setup's panel, which holds all its widgets. The selector's top is 3 under the panel's.
		MenuElement voc = setup.vocPanel, selector = setup.difficultySelector;
		// A delta of 0 means the positions must match exactly; the selector starts 5 units past
		// the VOC panel's right edge.
		assertEquals(voc.computeX() + voc.getWidth() + 5, selector.computeX(), 0);
		assertEquals(voc.computeY() + voc.getHeight() - 3, selector.computeY() + selector.getHeight(), 0);
		// The score record right of Edit Inventory, their bottoms level.
		MenuElement edit = setup.editInventoryButton, record = setup.scoreRecordLabel;
		// Also exact: the record starts 5 units past the button's right edge.
		assertEquals(edit.computeX() + edit.getWidth() + 5, record.computeX(), 0);
		assertEquals(edit.computeY(), record.computeY(), 0);
		// Checks every ordered pair of children for overlapping rectangles: two widgets are apart
		// when one ends at or before the other starts along x or along y, so widgets that only
		// share an edge pass. Each widget also meets itself, which the a == b test allows.
		for (MenuElement a : setup.panel.getChildren()) {
			for (MenuElement b : setup.panel.getChildren()) {
				boolean apart = a.computeX() + a.getWidth() <= b.computeX() || b.computeX() + b.getWidth() <= a.computeX()
						|| a.computeY() + a.getHeight() <= b.computeY() || b.computeY() + b.getHeight() <= a.computeY();
				assertTrue(a.getClass().getSimpleName() + " over " + b.getClass().getSimpleName(), a == b || apart);
			}
		}
	}

	/**
	 * Co-op: a cleared wave revives the fallen players on free panels of their side; a player left without a free
	 * panel stays down.
	 */
	@Test
	public void aClearedCoopWaveRevivesTheFallenPlayersThatFindAFreePanel() throws Exception {
		run = new ModeRun();
		ModeRun.buyFullVersion(run.host);
		setup = run.open("Onslaught", OnslaughtScreen.class);
		// The keyboard controller and a MockController join as the two players, which gives the
		// battle two player slots.
		setup.onSelected(InputManager.keyboardController, new MockController(), Globals.getInventory().getPack());
		OnslaughtBattleScreen battle = run.battle(OnslaughtBattleScreen.class);
		// Waits for the first wave's enemies, so both slots hold entities before they are read.
		run.frames(() -> battle.getEntities().containsActive(Party.ENEMY));
		BattleEntity first = battle.getPlayerSlots().get(0).getEntity(), second = battle.getPlayerSlots().get(1).getEntity();
		// The second player has fallen, and the first is struck down as the wave's last enemy falls.
		second.stun();
		first.setCurrentHealth(0);
		// Of the free panels the players could stand on, all but one are broken.
		List<BattleFieldPanel> free = new ArrayList<>();
		// The same list is passed for both list arguments, so every panel collectPanels gathers
		// for the friendly side lands in one list.
		BattleSpawner.collectPanels(battle, free, free, Party.FRIENDLY);
		// subList(1, size) spares only the first collected panel, so one free panel is left for
		// two fallen players.
		for (BattleFieldPanel panel : free.subList(1, free.size())) panel.applyDamage(PanelType.BROKEN);
		// Clearing the wave revives the fallen: the first player gets the one free panel and
		// lives, the second finds none and stays down.
		ModeRun.defeat(battle, Party.ENEMY);
		assertTrue(first.isAlive());
		assertFalse(second.isAlive());
	}

	/**
	 * A run that clears two waves and falls in the third; select shows each reward on its card, then returns to
	 * the setup. Gives the rewards shown.
	 */
	List<Loot> playRun() throws Exception {
		// Every call begins a fresh battle from the current setup.
		setup.startGame();
		OnslaughtBattleScreen battle = run.battle(OnslaughtBattleScreen.class);
		rules = battle.onslaughtState;
		// Waves 1 and 2 end with the enemies defeated, wave 3 with the friendly party defeated,
		// which ends the run.
		for (int wave = 1; wave <= 3; wave++) {
			// A copy of the loop variable, which the lambda cannot capture because it changes.
			int next = wave;
			// Waiting until getWave equals this loop's wave keeps the defeat from landing on the
			// previous wave's enemies before the next wave begins.
			run.frames(() -> rules.getWave() == next && battle.getEntities().containsActive(Party.ENEMY));
			ModeRun.defeat(battle, wave < 3 ? Party.ENEMY : Party.FRIENDLY);
		}
		run.frames(() -> battle.findObject(BattleRewardsOverlay.class) != null);
		BattleRewardsOverlay overlay = battle.findObject(BattleRewardsOverlay.class);
		// Copied before any select, so the final comparison is against what was pending when the
		// overlay opened.
		List<Loot> rewards = new ArrayList<>(overlay.pendingItems);
		List<Loot> shown = new ArrayList<>();
		// One select per reward: each press plus 30 frames must add exactly one card, visible,
		// whose data is appended to shown; shown equals rewards only when the cards appear in the
		// pending order.
		while (shown.size() < rewards.size()) {
			ModeRun.press(Input.Keys.SPACE);
			for (int i = 0; i < 30; i++) {
				run.host.frame();
			}
			assertEquals("a card for each select", shown.size() + 1, overlay.rewardItems.size());
			BattleRewardPanel<?> card = overlay.rewardItems.get(shown.size());
			assertTrue(card.frame.isVisible());
			shown.add(card.data);
		}
		assertEquals(rewards, shown);
		// One more select after the last card leaves the rewards and returns to the setup, which
		// the next playRun starts from.
		ModeRun.press(Input.Keys.SPACE);
		run.await(OnslaughtScreen.class);
		return shown;
	}
}
