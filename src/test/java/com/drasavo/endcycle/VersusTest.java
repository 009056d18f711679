package com.drasavo.endcycle;

import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
