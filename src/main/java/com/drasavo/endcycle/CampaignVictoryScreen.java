package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.background.Backgrounds;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.player.progress.CampaignProgress;
import com.drasavo.endcycle.player.progress.MissionScore;

import java.util.List;

/**
 * Displays upon completing a campaign.
 */
public class CampaignVictoryScreen extends BaseScreen {
    public final BaseScreen previousScreen;

    public final float starsEarned;
    public final boolean isNewStarRecord;
    public final boolean isNewBestTime;

    public ResultsPanel summary;
    public ContinuePrompt continueElement;

    public CampaignVictoryScreen(BaseScreen previousScreen, CampaignData mission,
                                 double completionTime,
                                 List<MissionScore> completedMissionResults) {
        //Store info.
        this.previousScreen = previousScreen;

        //Get information about the old completion.
        CampaignProgress progress = Globals.getProgress().getCampaign(mission);
        // The old record is read before completeCampaign runs, since that call may overwrite it
        // with this run's result.
        float oldStars = progress.getHighestStars();
        double oldTime = progress.getBestTime();

        //Complete the campaign.
        starsEarned = Globals.getProgress().completeCampaign(mission, completionTime,
                completedMissionResults);

        //Determine if new record.
        isNewStarRecord = (starsEarned > oldStars);
        // A negative stored time means no earlier completion, so any time counts as a new best;
        // equal times also count.
        isNewBestTime = (oldTime < 0 || completionTime <= oldTime);

        //Background
        addObject((ScreenElement) new BackgroundScreen(
                Backgrounds.VS_Title_Screen.get(), false));

        //Results
        summary = new ResultsPanel(
                mission,
                starsEarned,
                completionTime,
                isNewStarRecord,
                isNewBestTime);
        // The continue prompt is built here but added only in show() and removed in hide(), so
        // it exists only while the screen is visible.
        addObject(summary);

        //Button to continue
        continueElement = new ContinuePrompt(summary, this::exitScreen);
    }

    @Override
    public void hide() {
        super.hide();
        // Fading to null fades the music out over one second before the next screen takes over.
        GameServices.music.fadeTo(null, 1.0F);
        removeObject(continueElement);
    }

    @Override
    public void show() {
        super.show();
        addObject(continueElement);
        GameServices.music.play(Songs.battle_triumph_a.get());
    }

    public void exitScreen() {
        // Returns to the screen that opened this one, not to a fixed menu.
        switchTo(previousScreen, FadeType.FADE_TO_BLACK);
    }
}
