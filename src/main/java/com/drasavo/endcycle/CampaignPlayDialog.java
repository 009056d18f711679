/*
 * Shows a confirmation menu for one campaign with a full run, a practice run once the campaign has
 * been completed, and a cancel entry. Both play entries call startCampaign and differ only in the
 * practice flag passed to the level screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;

public class CampaignPlayDialog extends ChoiceMenu {

    public final CampaignData campaign;

    public CampaignPlayDialog(CampaignData campaign) {
        this.campaign = campaign;
        setTitle("Play the campaign:\n" + campaign.getName() + "?");
        addItem("From Start", "Play the entire campaign in one go! Compete for high scores and unlock new content!", this::startFromBeginning);
        // Practice is offered only when the saved progress for this campaign id has a completed
        // count above zero.
        if (Globals.getProgress().getCampaign(campaign.getId()).getCompleted() > 0) {
            addItem("Practice", "Practice a single battle that you already fought!", this::practiceBattle);
        }
        addItem("Cancel", null, null);
    }

    public final void startFromBeginning() {
        startCampaign(false);
    }

    public final void practiceBattle() {
        startCampaign(true);
    }

    public void startCampaign(boolean practice) {
        this.getScreen().switchTo(new CampaignLevelScreen(this.getScreen(), campaign, practice), FadeType.BATTLE_FADE_2);
    }
}
