/*
 * Counts battle screens to decide when an interstitial ad is cached and shown, and offers the full
 * version after several shown ads; it does nothing unless ScreenUtils.isRestricted() is true.
 */
package com.drasavo.endcycle;

import com.chartboost.sdk.Chartboost;
import com.drasavo.endcycle.engine.events.EventType;

public class InterstitialAdHandler implements EventHandler {

	public static final int AD_FREQUENCY = 2;
	public static final int BUY_FREQUENCY = 3; // ads between full version offers
	public int screenCount, purchaseCount;

	public boolean isAdVisible() {
		return Chartboost.isAnyViewVisible();
	}

	@Override
	public void handle(GameEvent e) {
		if (!ScreenUtils.isRestricted()) return;
		if (e.getType() == EventType.SCREEN_SHOW) {
			BaseScreen screen = (BaseScreen) e.getTrigger();
			// Practice battles don't count towards ads
			if (screen instanceof BattleScreen && !(screen instanceof PracticeBattleScreen)) {
				screenCount++;
				// The ad is cached at exactly AD_FREQUENCY battles, ready for the next result,
				// menu or campaign level screen.
				if (screenCount == AD_FREQUENCY) {
					Chartboost.cacheInterstitial("Level Complete");
				}
			} else if ((screen instanceof ResultScreen || screen instanceof MenuScreen || screen instanceof CampaignLevelScreen)
					&& screenCount >= AD_FREQUENCY) {
				Chartboost.showInterstitial("Level Complete");
				purchaseCount++;
				screenCount -= AD_FREQUENCY;
				if (purchaseCount >= BUY_FREQUENCY) {
					purchaseCount -= BUY_FREQUENCY;
					// On every third shown ad, the full-version dialog is scheduled half a second
					// later on that screen.
					screen.getEffects().scheduleAfter(() ->
						screen.addObject(new BuyFullDialog(true))
					, 0.5f);
				}
			}
		}
	}
}
