package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * Onslaught from the hub: a solo run whose cleared wave brings the next one, until the player falls; the wave
 * and score records and the money loot are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OnslaughtTest {

	@Test
	public void aClearedWaveBringsTheNextAndTheReachedWaveIsSavedAsTheRecord() throws Exception {
		ModeRun run = new ModeRun();
		ModeRun.buyFullVersion(run.host);
		OnslaughtScreen setup = run.open("Onslaught", OnslaughtScreen.class);
		int money = Globals.getInventory().getMoney();
		setup.startGame();
		OnslaughtBattleScreen battle = run.battle(OnslaughtBattleScreen.class);
		OnslaughtMode2 rules = battle.onslaughtState;
		run.frames(() -> battle.getEntities().containsActive(Party.ENEMY));
		int wave = rules.getWave();

		ModeRun.defeat(battle, Party.ENEMY);
		run.frames(() -> rules.getWave() == wave + 1 && battle.getEntities().containsActive(Party.ENEMY));
		ModeRun.defeat(battle, Party.FRIENDLY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == setup);

		assertEquals(wave + 1, Globals.getProgress().getOnslaughtRecord().getWave(OnslaughtDifficulty.NORMAL));
		assertEquals(rules.getScore(), Globals.getProgress().getOnslaughtRecord().getScore(OnslaughtDifficulty.NORMAL));
		// The loot: at least 10 for the run, unlocked on the rewards.
		assertTrue(Globals.getInventory().getMoney() >= money + 10);
	}
}
