/*
 * Builds a campaign screen from one CampaignData: a background view, a CampaignMapScreen that
 * supplies the levels, and an overlay picked by the practice flag. Each update copies the map
 * screen's selected node into the background. The overlay holds input focus only while the screen
 * is shown.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;

/**
 * Level select for one campaign: a full run goes through the battles in order, while practice picks
 * any battle already fought.
 */
public class CampaignLevelScreen extends MenuScreen3 {
   public final BaseScreen parentScreen;
   public final CampaignData campaign;
   public final CampaignMapScreen levelProvider;
   public final CampaignBackgroundView mapBackground = new CampaignBackgroundView();
   public final InputScreen overlay;

   public CampaignLevelScreen(BaseScreen parentScreen, CampaignData campaign, boolean practice) {
      super(campaign.getName(), null);
      this.addObject((ScreenElement) this.mapBackground);
      this.parentScreen = parentScreen;
      this.campaign = campaign;
      this.levelProvider = new CampaignMapScreen(campaign);
      // Practice gets a MissionSelector; a full run gets a BattleScreen2 that also receives this
      // screen.
      if (practice) {
         this.overlay = new MissionSelector(this.levelProvider);
      } else {
         this.overlay = new BattleScreen2(this, this.levelProvider);
      }

      this.addObject(this.overlay);
      this.addObject(this.levelProvider);
   }

   public BaseScreen getParentScreen() {
      return this.parentScreen;
   }

   public void updateMap() {
      this.mapBackground.setCampaignNode(this.levelProvider.getSelectedNode().getNode());
   }

   @Override
   public void update(float dt) {
      super.update(dt);
      this.updateMap();
   }

   @Override
   public void onDispose() {
      super.onDispose();
      // Disposal syncs the background once more and then starts the campaign's music.
      this.updateMap();
      GameServices.music.play(this.campaign.getMusic());
   }

   @Override
   public void goBack() {
      // Going back returns to the screen that opened this one, with a fade to white.
      this.switchTo(this.parentScreen, FadeType.FADE_TO_WHITE);
   }

   @Override
   public void hide() {
      super.hide();
      InputManager.removeActiveListener(this.overlay);
   }

   @Override
   public void show() {
      super.show();
      // Registered here and removed again in hide, so the overlay only takes input while this
      // screen is visible.
      InputManager.activateListener(this.overlay);
      this.overlay.show();
   }

   @Override
   public void onCancel() {
      // The base cancel is not called directly; it runs from the dialog's callback, which then
      // returns true.
      this.addObject(new MessageDialog("Exit to campaign select?", (dialog) -> {
         super.onCancel();
         return true;
      }));
   }
}
