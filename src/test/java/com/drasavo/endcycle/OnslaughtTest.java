package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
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
	OnslaughtMode2 rules;

	@Test
	public void aClearedWaveBringsTheNextTheReachedWaveIsSavedAndSelectShowsTheRewardCards() throws Exception {
		run = new ModeRun();
		ModeRun.buyFullVersion(run.host);
		setup = run.open("Onslaught", OnslaughtScreen.class);
		int money = Globals.getInventory().getMoney();
		List<Loot> rewards = playRun();

		assertEquals(3, Globals.getProgress().getOnslaughtRecord().getWave(OnslaughtDifficulty.NORMAL));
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

	/**
	 * A run that clears two waves and falls in the third; select shows each reward on its card, then returns to
	 * the setup. Gives the rewards shown.
	 */
	List<Loot> playRun() throws Exception {
		setup.startGame();
		OnslaughtBattleScreen battle = run.battle(OnslaughtBattleScreen.class);
		rules = battle.onslaughtState;
		for (int wave = 1; wave <= 3; wave++) {
			int next = wave;
			run.frames(() -> rules.getWave() == next && battle.getEntities().containsActive(Party.ENEMY));
			ModeRun.defeat(battle, wave < 3 ? Party.ENEMY : Party.FRIENDLY);
		}
		run.frames(() -> battle.findObject(BattleRewardsOverlay.class) != null);
		BattleRewardsOverlay overlay = battle.findObject(BattleRewardsOverlay.class);
		List<Loot> rewards = new ArrayList<>(overlay.pendingItems);
		List<Loot> shown = new ArrayList<>();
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
		ModeRun.press(Input.Keys.SPACE);
		run.await(OnslaughtScreen.class);
		return shown;
	}
}
