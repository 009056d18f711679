/*
 * Each case starts from 5 stars. The node takes one star off past 60 seconds, another past 90, and
 * one more at 15 casts, so 61 seconds gives 4, 91 gives 3, and 30 seconds with 15 casts gives 4.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.features.campaign.CampaignDataNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The star rules of a campaign battle: the node's time limits, hits taken, casts, a retry and a loss.
 */
public class MissionScoreTest {

	@Test
	public void starsDropPastEachTimeLimitPerHitAndCastsAndAreCappedByARetry() {
		CampaignDataNode node = new CampaignDataNode();
		node.setTimeTwoStars(60);
		node.setTimeOneStar(90);
		node.setAttackStar(15);

		assertEquals(5f, new MissionScore(true, 0, 60, 14, false).getStars(node), 0f);
		assertEquals(4f, new MissionScore(true, 0, 61, 14, false).getStars(node), 0f);
		assertEquals(3f, new MissionScore(true, 0, 91, 14, false).getStars(node), 0f);
		assertEquals(4f, new MissionScore(true, 0, 30, 15, false).getStars(node), 0f);
		// Hits count half a star each, three at most; a win never falls below half a star.
		assertEquals(3.5f, new MissionScore(true, 1, 61, 14, false).getStars(node), 0f);
		// Nine hits would cost 4.5 but count only 3; with 2 off for time and 1 for casts the total
		// of -1 is raised to 0.5.
		assertEquals(0.5f, new MissionScore(true, 9, 91, 15, false).getStars(node), 0f);
		// A retry caps an otherwise perfect 5 stars at 4.5.
		assertEquals(4.5f, new MissionScore(true, 0, 30, 14, true).getStars(node), 0f);
		assertEquals(0f, new MissionScore(false, 0, 30, 14, false).getStars(node), 0f);
	}
}
