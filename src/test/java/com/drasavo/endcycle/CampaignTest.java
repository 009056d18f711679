package com.drasavo.endcycle;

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
 * saves the stars and the best time; and the practice of a battle already fought.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	@Test
	public void aFullRunWinsEveryBattleAndSavesTheStarsAndTheBestTime() throws Exception {
		ModeRun run = new ModeRun();
		MenuScreen select = run.open("Campaign", MenuScreen.class);
		select.campaign.selectIndex(0);
		CampaignData campaign = select.campaign.getSelectedObject();
		select.startCampaign();
		select.findObject(CampaignPlayDialog.class).startFromBeginning();
		CampaignLevelScreen level = run.await(CampaignLevelScreen.class);
		BattleScreen2 runner = (BattleScreen2) level.overlay;

		for (int node = 0; node < campaign.getNodes().size(); node++) {
			runner.onConfirm();
			CampaignBattle battle = run.battle(CampaignBattle.class);
			ModeRun.defeat(battle, Party.ENEMY);
			run.framesPastRewards(() -> BaseScreen.getCurrent() == level && runner.battle != null && runner.isBattleMaxed());
			assertTrue(battle.hasWon());
			runner.onConfirm();
		}
		CampaignVictoryScreen victory = run.await(CampaignVictoryScreen.class);

		CampaignProgress progress = Globals.getProgress().getCampaign(campaign);
		assertEquals(campaign.getNodes().size(), progress.getCompleted());
		assertTrue(victory.starsEarned >= 0.5f);
		assertEquals(victory.starsEarned, progress.getHighestStars(), 0f);
		assertEquals(runner.endTime, progress.getBestTime(), 1e-9);
	}

	@Test
	public void practiceFightsAnyBattleAlreadyFoughtAndShowsItsScoreOnItsNode() throws Exception {
		ModeRun run = new ModeRun();
		MenuScreen select = run.open("Campaign", MenuScreen.class);
		select.campaign.selectIndex(0);
		CampaignData campaign = select.campaign.getSelectedObject();
		for (int node = 0; node < 2; node++) {
			Globals.getProgress().getCampaign(campaign).completeMission(campaign.getNodes().get(node), node, new MissionScore(true, 0, 30, 0, false));
		}
		select.startCampaign();
		select.findObject(CampaignPlayDialog.class).practiceBattle();
		CampaignLevelScreen level = run.await(CampaignLevelScreen.class);
		MissionSelector selector = (MissionSelector) level.overlay;

		selector.move(1);
		selector.confirm();
		CampaignBattle battle = run.battle(CampaignBattle.class);
		assertSame(campaign.getNodes().get(1), battle.getNode());
		ModeRun.defeat(battle, Party.ENEMY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == level);
		assertTrue(level.levelProvider.getSelectedNode().getScore().win);
	}
}
