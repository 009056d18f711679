package com.drasavo.endcycle;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Local versus from the hub: two joined players on opposite sides, the stage select, the battle and its winner,
 * and back to the player select.
 */
@RunWith(RobolectricTestRunner.class)
public class VersusTest {
	ModeRun run;
	LocalMultiplayerScreen lobby;

	@Before
	public void setUp() throws Exception {
		run = new ModeRun();
		lobby = run.open("Local Multiplayer", LocalMultiplayerScreen.class);
	}

	/** Joins the keyboard on the red side and a second controller on the blue side, and starts a battle. */
	static Game startBattle(ModeRun run, LocalMultiplayerScreen lobby) throws Exception {
		lobby.addController(InputManager.keyboardController);
		lobby.addController(new MockController());
		lobby.getSlots()[1].setSide(1);
		for (PlayerSlot slot : lobby.getSlots()) {
			slot.setVocOpen(slot.isActive());
			slot.setTeamSelected(slot.isActive());
		}
		lobby.refreshReadyState();
		assertTrue("both sides have a confirmed player", lobby.ready);
		lobby.start();
		run.await(BattleIntroScreen.class).start();
		return run.battle(Game.class);
	}

	@Test
	public void theLastSideStandingWinsAndTheBattleReturnsToThePlayerSelect() throws Exception {
		Game game = startBattle(run, lobby);
		ModeRun.defeat(game, Party.ENEMY);
		run.frames(() -> game.findObject(BattleMessage.class) != null);
		assertSame(MenuMessages.Battle_Win_Red, game.findObject(BattleMessage.class).getMessage());
		run.framesPastRewards(() -> BaseScreen.getCurrent() == lobby);
	}

	/** Red steps down (S) or up (W) into blue's row. */
	void stepIntoRow(BattleEntity red, BattleEntity blue) throws Exception {
		for (int i = 0; i < 300 && red.getGridY() != blue.getGridY(); i++) {
			if (i % 30 == 0) {
				StartTest.press(run.host, red.getGridY() < blue.getGridY() ? KeyEvent.KEYCODE_S : KeyEvent.KEYCODE_W);
			}
			run.host.frame();
		}
		run.frames(() -> red.getCurrentMove() == null);
		assertEquals(red.getGridY(), blue.getGridY());
	}

	@Test
	public void aCannonShotFliesAlongTheShootersRowAndHitsThePlayerStandingInIt() throws Exception {
		Game game = startBattle(run, lobby);
		BattleEntity red = game.getPlayerSlots().get(0).getEntity();
		BattleEntity blue = game.getPlayerSlots().get(1).getEntity();
		stepIntoRow(red, blue);
		int health = blue.getCurrentHealth();
		// The Balanced pack's Cannon sits in the fourth slot, fired by the keyboard's fourth attack key once its
		// gauge is full.
		run.frames(() -> red.isGaugeFull(3));
		StartTest.press(run.host, KeyEvent.KEYCODE_DPAD_LEFT);
		// Five seconds, time enough for the shot to cross the field.
		for (int i = 0; i < 300 && blue.getCurrentHealth() == health; i++) {
			run.host.frame();
		}
		assertTrue(blue.getCurrentHealth() < health);
	}

	/** A Cannon set to explode along the column it hits gives the blast its share of the shot's power. */
	@Test
	public void anExplodingCannonShotBlastsWithItsShareOfThePower() throws Exception {
		AttackShell cannon = VocRegistry.getVoc(new ID(10010)).getAttackShell();
		List<Object> fields = cannon.getFields();
		fields.set(10, Effects.EXPLOSION_ROW);
		fields.set(11, 0.5f);
		try {
			Game game = startBattle(run, lobby);
			BattleEntity red = game.getPlayerSlots().get(0).getEntity();
			stepIntoRow(red, game.getPlayerSlots().get(1).getEntity());
			run.frames(() -> red.isGaugeFull(3));
			StartTest.press(run.host, KeyEvent.KEYCODE_DPAD_LEFT);
			DelayedHit blast = null;
			for (int i = 0; i < 300 && blast == null; i++) {
				run.host.frame();
				for (ScreenElement object : game.getObjects()) {
					object = object instanceof ObjectWrapper2 ? ((ObjectWrapper2) object).getWrapped() : object;
					if (object instanceof DelayedHit && ((DelayedHit) object).getHitAction() == Effects.NO_OP) blast = (DelayedHit) object;
				}
			}
			assertEquals(cannon.getPower() / 2, blast.getProperty().getDamage());
		} finally {
			fields.set(10, -1);
			fields.set(11, 1f);
		}
	}

	@Test
	public void aTrailFollowingAPlayerFadesOnlyItselfAndNotThePlayer() throws Exception {
		Game game = startBattle(run, lobby);
		BattleEntity red = game.getPlayerSlots().get(0).getEntity();
		// The trail a rush leaves behind its user (RushAttack.addTracer).
		DampedFollower tracer = new DampedFollower(red, 300, 10, 0.5f);
		tracer.setActive(true);
		game.addObject(tracer, true);
		// Red steps to the next row, and the trail follows.
		int row = red.getGridY();
		StartTest.press(run.host, row > 0 ? KeyEvent.KEYCODE_W : KeyEvent.KEYCODE_S);
		for (int i = 0; i < 30; i++) run.host.frame();
		assertNotEquals(row, red.getGridY());
		assertEquals(1f, red.getAlpha(), 0f);
	}

	@Test
	public void aTapOnThePauseButtonInTheTopRightCornerOpensThePauseMenu() throws Exception {
		Game game = startBattle(run, lobby);
		BoundedView view = (BoundedView) run.host.game().getRenderer();
		// The button sits 2 units in from the right and the top of the view, 18 units wide and high.
		float x = view.windowWidth - view.offsetX - 9 * view.scaleX;
		float y = view.offsetY + 11 * view.scaleY;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			run.host.activity.getInput().onTouch(run.host.graphics.getView(), MotionEvent.obtain(now, now, action, x, y, 0));
			run.host.frame();
		}
		assertNotNull(game.findObject(BattleScreen3.class));
	}

	@Test
	public void whenTheRoundTimeRunsOutTheSideWithMoreHealthLeftWins() throws Exception {
		Game game = startBattle(run, lobby);
		for (BattleEntity entity : game.getEntities()) {
			if (entity.getParty() == Party.FRIENDLY) {
				entity.damageUnlessBlocked(10);
			}
		}
		game.timer.countdown = 1.5f;
		run.frames(() -> game.findObject(BattleMessage.class) != null);
		assertSame(MenuMessages.Battle_Win_Blue, game.findObject(BattleMessage.class).getMessage());
	}

	@Test
	public void thePauseKeyOpensThePauseMenuWhichStaysOpenWhenReleasedAndAPressAgainResumes() throws Exception {
		Game game = startBattle(run, lobby);
		// The pause key (131 of DefaultKeyBindings, F1) as the phone's keyboard delivers it: pressed, then let go.
		key(KeyEvent.ACTION_DOWN);
		assertTrue(game.isState(BattleScreen.STATE_PAUSED));
		key(KeyEvent.ACTION_UP);
		assertNotNull("the pause menu stays open", game.findObject(BattleScreen3.class));
		assertTrue(game.isState(BattleScreen.STATE_PAUSED));
		key(KeyEvent.ACTION_DOWN);
		key(KeyEvent.ACTION_UP);
		assertNull(game.findObject(BattleScreen3.class));
		assertTrue(game.isState(BattleScreen.STATE_IN_BATTLE));
	}

	void key(int action) throws Exception {
		AndroidInput input = run.host.activity.getInput();
		input.onKey(run.host.graphics.getView(), KeyEvent.KEYCODE_F1, new KeyEvent(action, KeyEvent.KEYCODE_F1));
		for (int i = 0; i < 30; i++) run.host.frame();
	}
}
