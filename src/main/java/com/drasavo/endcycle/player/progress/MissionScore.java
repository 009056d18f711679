/*
 * Holds one mission attempt's result and turns it into a half-star rating against the campaign's
 * attack and time thresholds.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.features.campaign.CampaignDataNode;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MissionScore {
	public boolean win;
	public int damageTaken;
	public double time;
	public int attacks;
	public boolean retry;

	public float getStars(final CampaignDataNode campaign) {
		if (!win) {
			return 0;
		}
		// A win with fewer attacks than getAttackStar, a time above getTimeOneStar but not above
		// getTimeTwoStars, and 2 damage gives 5 - 1 - 1.0 = 3.0; a retry caps the result at 4.5, a
		// loss gives 0, and a win never drops below 0.5.
		float stars = 5f;
		if (attacks >= campaign.getAttackStar()) {
			stars = 4f;
		}
		if (time > campaign.getTimeOneStar()) {
			stars -= 1f;
		}
		if (time > campaign.getTimeTwoStars()) {
			stars -= 1f;
		}
		if (damageTaken > 0) {
			stars -= (0.5f * Math.min(damageTaken, 3));
		}
		if (retry) {
			stars = Math.min(stars, 4.5f);
		}
		return Math.max(stars, 0.5f);
	}

	public boolean isPerfect(final CampaignDataNode camp) {
		return getStars(camp) == 5f;
	}
}
