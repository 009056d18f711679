/*
 * Records a campaign's best score per mission index, plus campaign-level star and time records
 * where -1 means unset. completeMission pads the list with nulls up to the index, then replaces
 * that slot only when isBetter accepts the new score.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CampaignProgress implements Identifiable2 {
	public ID id;
	public List<MissionScore> highScores = new ArrayList<>();
	public float highestStars = -1;
	public double bestTime = -1;

	@Override
	public ID getId() {
		return id;
	}

	public boolean isDone() {
		// Completion is marked solely by highestStars leaving its -1 default.
		return highestStars != -1;
	}

	public boolean isPerfect() {
		return highestStars == 5;
	}

	public MissionScore getHighScore(int index) {
		if (index >= 0 && index < highScores.size()) {
			return highScores.get(index);
		}
		return null;
	}

	public int getCompleted() {
		// Counts list slots, including null padding added by completeMission.
		return highScores.size();
	}

	public boolean completeMission(final CampaignDataNode campaign, int index, final MissionScore score) {
		while (highScores.size() <= index) {
			highScores.add(null);
		}
		if (isBetter(campaign, highScores.get(index), score)) {
			highScores.set(index, score);
			return true;
		}
		return false;
	}

	// A won old score is kept if it has more stars, or as many stars in less time
	private boolean isBetter(final CampaignDataNode campaign, final MissionScore oldScore, final MissionScore newScore) {
		// A null or lost old score is always replaced, and a tie in both stars and time also lets
		// the new score replace it.
		if (oldScore != null && oldScore.isWin()) {
			final float newStars = newScore.getStars(campaign);
			final float oldStars = oldScore.getStars(campaign);

			if (oldStars > newStars) {
				return false;
			} else if (oldStars == newStars && oldScore.getTime() < newScore.getTime()) {
				return false;
			}
		}

		return true;
	}

}
