/*
 * Drives a two-entity battle through the real screen and frame loop. setUp builds battle data with
 * a friendly and an enemy Fin shell, shows the screen, waits for the battle to run, and then takes
 * the two entities by index. Each test builds a hit owned by red with hit, and land throws it as a
 * delayed hit onto a target's tile. land then runs frames until the delayed hit is gone, so every
 * assertion reads the state after the hit has fully resolved.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.damage.DamageCalculator;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * A battle of two entities on the Classic field, opened from the hub as the modes open theirs: hits land through
 * a DelayedHit on a tile, and a kill ends the battle.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	ModeRun run;
	BattleScreen battle;
	BattleEntity red, blue;

	@Before
	public void setUp() throws Exception {
		run = new ModeRun();
		BattleData data = new BattleData();
		// The friendly shell stands at column 1 and the enemy at column 4, both on row 1, so each
		// has a tile of its own to be hit on.
		data.addEntityShell(shell(Party.FRIENDLY, 1));
		data.addEntityShell(shell(Party.ENEMY, 4));
		battle = new BattleScreen().setBattleData(data);
		BaseScreen.getCurrent().setScreen(battle, true);
		run.battle(BattleScreen.class);
		// Taken by index: the tests rely on index 0 being the friendly shell added first and index
		// 1 the enemy added second.
		red = battle.getEntities().get(0);
		blue = battle.getEntities().get(1);
	}

	static BattleEntityShell shell(Party party, int x) {
		// The false passed here is the same for both shells; only the party and the column tell
		// them apart.
		BattleEntityShell shell = new BattleEntityShell(BattleEntities.Fin.getId(), false, party);
		shell.setX(x);
		shell.setY(1);
		return shell;
	}

	/** A hit of red's with the given damage, at red's strength of 100. */
	HitProperty hit(int damage) {
		HitProperty hit = new HitProperty();
		hit.setOwner(red);
		hit.setDamage(damage);
		hit.setStrength(100);
		return hit;
	}

	/** Lands the hit, for the given party, on the target's tile and runs frames until it is over. */
	void land(HitProperty hit, Party party, BattleEntity target) throws Exception {
		// The party on the delayed hit decides which side it spares, and the tile comes from the
		// target's grid position rather than its pixel position.
		DelayedHit delayed = Effects.builderFor(hit).setParty(party).setXTile(target.getGridX()).setYTile(target.getGridY()).build();
		Effects.applyHit(battle, delayed);
		// run.frames calls delayed.remove as its condition on each frame and stops once it reports
		// true.
		run.frames(delayed::remove);
	}

	@Test
	public void aHitTakesTheCalculatedDamageAndAKillWinsTheBattleForTheOtherSide() throws Exception {
		int health = blue.getCurrentHealth();
		land(hit(100), Party.FRIENDLY, blue);
		// The expected loss is DamageCalculator's result for damage 100, strength 100 and a
		// multiplier of 1, the same values hit(100) set, so the test follows any change in the
		// formula.
		assertEquals(health - DamageCalculator.calculateDamage(100, 100, 1f), blue.getCurrentHealth());

		// 5000 damage is meant to exceed any health Fin has, so this second hit kills; the frames
		// that follow wait for the battle to stop before the result message is read.
		land(hit(5000), Party.FRIENDLY, blue);
		run.frames(battle::isStopped);
		assertFalse(blue.isAlive());
		// assertSame, not equals: the message shown must be the very Battle_Win_Red constant,
		// which means the friendly side won.
		assertSame(MenuMessages.Battle_Win_Red, battle.findObject(BattleMessage.class).getMessage());
	}

	@Test
	public void aHitSparesItsOwnParty() throws Exception {
		int health = red.getCurrentHealth();
		land(hit(100), Party.FRIENDLY, red);
		// A FRIENDLY hit landing on a friendly entity must leave its health exactly as it was.
		assertEquals(health, red.getCurrentHealth());
	}
}
