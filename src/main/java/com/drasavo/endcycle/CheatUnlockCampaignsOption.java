/*
 * A cheat option that, when enabled, adds the id of each available campaign not yet unlocked to
 * the progress list of unlocked campaigns, saves progress and opens a confirmation menu on the
 * parent screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class CheatUnlockCampaignsOption extends CheatAwareOption
{
	public CheatUnlockCampaignsOption(SettingsModel model, SettingsManager manager)
	{
		super(model, manager, OptionMessages.Cheats_Unlock_Campaigns, null);
	}
	
	@Override
	public void onCheatEnabled()
	{
		List<ID> campaignIds = Globals.getProgress().getUnlockedCampaignIDs();
		for (CampaignData campaign : CampaignRepository.getCampaigns())
		{
			// The contains check keeps ids from being added twice when the cheat is enabled again.
			if (campaign.isAvailable() && !campaignIds.contains(campaign.getId()))
			{
				campaignIds.add(campaign.getId());
			}
		}
		// Saving once after the loop writes all additions together.
		Globals.getProgress().save();
		getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Unlock_Campaigns_Message));
	}
	
}
