/*
 * Plays campaigns end to end on the emulated game. The first two tests call screen methods
 * directly: they select campaign 0, start it from its beginning or in practice, and wait on
 * screens through ModeRun. The other tests go only by device key presses and a touch, to show that
 * input reaches the screen actually on top. keys, settle, openCampaigns and firstBattle chain
 * together, and each one waits a fixed number of frames after it acts. Progress is held in
 * Globals, so a test that wants a given state sets it before it opens the campaign screens.
 */
package com.drasavo.endcycle;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.player.progress.CampaignProgress;
import com.drasavo.endcycle.player.progress.MissionScore;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * A campaign from the hub: the campaign select, a full run through every battle, and the victory screen, which
 * saves the stars and the best time; and the practice of a battle already fought. Once the campaign list is left,
 * keys reach only what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	@Test
	public void aFullRunWinsEveryBattleAndSavesTheStarsAndTheBestTime() throws Exception {
		ModeRun run = new ModeRun();
		MenuScreen select = run.open("Campaign", MenuScreen.class);
		select.campaign.selectIndex(0);
		CampaignData campaign = select.campaign.getSelectedObject();
		// startCampaign opens the play dialog, and startFromBeginning on that dialog is what
		// starts the run; its overlay, the BattleScreen2 runner, drives the battles one by one.
		select.startCampaign();
		select.findObject(CampaignPlayDialog.class).startFromBeginning();
		CampaignLevelScreen level = run.await(CampaignLevelScreen.class);
		BattleScreen2 runner = (BattleScreen2) level.overlay;

		// One pass for each node: confirm starts that node's battle, the enemy side is defeated,
		// frames run past the rewards, and a second confirm moves on.
		for (int node = 0; node < campaign.getNodes().size(); node++) {
			runner.onConfirm();
			CampaignBattle battle = run.battle(CampaignBattle.class);
			ModeRun.defeat(battle, Party.ENEMY);
			// The pass is done only once the level screen is back on top, the runner holds a
			// battle and isBattleMaxed reports true; all three must hold on the same frame.
			run.framesPastRewards(() -> BaseScreen.getCurrent() == level && runner.battle != null && runner.isBattleMaxed());
			assertTrue(battle.hasWon());
			runner.onConfirm();
		}
		CampaignVictoryScreen victory = run.await(CampaignVictoryScreen.class);

		CampaignProgress progress = Globals.getProgress().getCampaign(campaign);
		assertEquals(campaign.getNodes().size(), progress.getCompleted());
		// A full winning run must earn at least half a star.
		assertTrue(victory.starsEarned >= 0.5f);
		assertEquals(victory.starsEarned, progress.getHighestStars(), 0f);
		// The best time saved must be the runner's end time, within 1e-9.
		assertEquals(runner.endTime, progress.getBestTime(), 1e-9);
	}

	@Test
	public void practiceFightsAnyBattleAlreadyFoughtAndShowsItsScoreOnItsNode() throws Exception {
		ModeRun run = new ModeRun();
		MenuScreen select = run.open("Campaign", MenuScreen.class);
		select.campaign.selectIndex(0);
		CampaignData campaign = select.campaign.getSelectedObject();
		for (int node = 0; node < 2; node++) {
			// Marks nodes 0 and 1 as won with the same score, so practice offers both; the
			// arguments are passed as they stand.
			Globals.getProgress().getCampaign(campaign).completeMission(campaign.getNodes().get(node), node, new MissionScore(true, 0, 30, 0, false));
		}
		select.startCampaign();
		select.findObject(CampaignPlayDialog.class).practiceBattle();
		CampaignLevelScreen level = run.await(CampaignLevelScreen.class);
		MissionSelector selector = (MissionSelector) level.overlay;

		// move(1) steps from the first node to the second, and the battle that starts must belong
		// to that node.
		selector.move(1);
		selector.confirm();
		CampaignBattle battle = run.battle(CampaignBattle.class);
		assertSame(campaign.getNodes().get(1), battle.getNode());
		ModeRun.defeat(battle, Party.ENEMY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == level);
		// After the practice win, the second node, still selected, shows a winning score.
		assertTrue(level.levelProvider.getSelectedNode().getScore().win);
	}

	@Test
	public void selectOnALockedLevelLeavesTheKeysToTheLevelScreen() throws Exception {
		ModeRun run = new ModeRun();
		CampaignData campaign = Globals.getProgress().getUnlockedCampaigns().get(0);
		// Only the first battle fought: practice is offered, and there the second battle is locked.
		CampaignProgress progress = Globals.getProgress().getCampaign(campaign);
		// Clearing the high scores first leaves node 0 as the only completed battle, whatever
		// earlier tests saved.
		progress.highScores.clear();
		progress.completeMission(campaign.getNodes().get(0), 0, new MissionScore(true, 0, 30, 0, false));
		// Spark's Battle and Practice.
		openCampaigns(run);
		keys(run, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_SPACE);
		// settle waits for the level screen and then a second more, so the keys that follow are
		// not eaten by the fade.
		CampaignLevelScreen level = settle(run, CampaignLevelScreen.class);

		// Right reaches the locked second node, and space there must not start it. Left returns,
		// and index 0 shows the level screen still took the keys.
		keys(run, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, level.levelProvider.getSelectedIndex());
		keys(run, KeyEvent.KEYCODE_BACK);
		// BACK must raise the exit dialog on the level screen itself, so the keys still reach it
		// after the locked select.
		assertNotNull("Exit to campaign select?", level.findObject(MessageDialog.class));
	}

	@Test
	public void inACampaignBattleTheRoleKeySwitchesTheRoleAndWStillMoves() throws Exception {
		ModeRun run = new ModeRun();
		CampaignBattle battle = firstBattle(run);
		// The intro dialogue appears first; BACK closes it, and the test waits until the
		// DialogueHandler is gone before it tests other keys.
		run.frames(() -> battle.findObject(DialogueHandler.class) != null);
		keys(run, KeyEvent.KEYCODE_BACK);
		run.frames(() -> battle.findObject(DialogueHandler.class) == null);
		BattleEntry player = battle.getPlayerSlots().get(0);

		keys(run, KeyEvent.KEYCODE_SPACE);
		// One SPACE moves the first player's role selector from index 0 to 1.
		assertEquals(1, player.getVocSelector().roleIndex);
		int row = player.getEntity().getGridY();
		// W is held down, not tapped, so the frames run until the entity's row is above the one
		// recorded.
		ModeRun.key(Input.Keys.W, true);
		run.frames(() -> player.getEntity().getGridY() < row);
	}

	@Test
	public void aTapOnTheSkipButtonInTheCornerSkipsTheBattlesIntro() throws Exception {
		ModeRun run = new ModeRun();
		CampaignBattle battle = firstBattle(run);
		SkipButton skip = battle.findObject(SkipButton.class);
		run.frames(skip::isShowing);
		// The button's middle, from the game's units to the window's pixels (y downwards).
		BoundedView view = (BoundedView) run.host.game().getRenderer();
		// The game's units are scaled and offset to window pixels. Its y counts upwards from the
		// bottom, so it is flipped against the game's height before scaling.
		float x = view.offsetX + (skip.getX() + skip.getWidth() / 2) * view.scaleX;
		float y = view.offsetY + (ScreenMetrics.getHeight() - skip.getY() - skip.getHeight() / 2) * view.scaleY;
		// A point outside the window would make the touch meaningless, so the test checks the
		// bounds first.
		assertTrue("on screen", x > 0 && x < view.windowWidth && y > 0 && y < view.windowHeight);
		long now = SystemClock.uptimeMillis();
		// The down and the up carry the same timestamp, and a frame runs after each one so the
		// game sees them as two separate events.
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			run.host.activity.getInput().onTouch(run.host.graphics.getView(), MotionEvent.obtain(now, now, action, x, y, 0));
			run.host.frame();
		}
		// canSkip turning false is the sign that the tap hit the button.
		assertFalse(battle.canSkip());
	}

	/** Press start and Campaign on the hub, and the campaign list once it has come in. */
	static void openCampaigns(ModeRun run) throws Exception {
		keys(run, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_SPACE);
		settle(run, MenuScreen.class);
	}

	/** Spark's Battle, From Start and its first battle, by keys from the hub. */
	static CampaignBattle firstBattle(ModeRun run) throws Exception {
		openCampaigns(run);
		// Three spaces from the campaign list pick Spark's Battle, the From Start entry and the
		// level screen that follows.
		keys(run, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_SPACE);
		settle(run, CampaignLevelScreen.class);
		keys(run, KeyEvent.KEYCODE_SPACE);
		return run.battle(CampaignBattle.class);
	}

	/** The screen once it shows and has faded in. */
	static <T extends BaseScreen> T settle(ModeRun run, Class<T> screen) throws Exception {
		T shown = run.await(screen);
		// 60 frames of 1/60 s each give one second of game time for the fade.
		for (int i = 0; i < 60; i++) run.host.frame();
		return shown;
	}

	/** Presses and lets go of each key on the device, each followed by half a second of frames. */
	static void keys(ModeRun run, int... keys) throws Exception {
		for (int key : keys) {
			StartTest.press(run.host, key);
			// 30 frames at 1/60 s make the half second.
			for (int i = 0; i < 30; i++) run.host.frame();
		}
	}
}
