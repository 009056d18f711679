package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;

/**
 * Level select for one campaign, with either a touch or a button selector.
 */
public class CampaignLevelScreen extends MenuScreen3 {
   public final BaseScreen parentScreen;
   public final CampaignData campaign;
   public final CampaignLevelList levelProvider;
   public final CampaignBackgroundView mapBackground = new CampaignBackgroundView();
   public final LevelSelectInput overlay;

   public CampaignLevelScreen(BaseScreen parentScreen, CampaignData campaign, boolean touchMode) {
      super(campaign.getName(), null);
      // The background is added before the overlay and level list, so it goes in first.
      this.add((ScreenElement) this.mapBackground);
      this.parentScreen = parentScreen;
      this.campaign = campaign;
      this.levelProvider = new CampaignLevelList(campaign);
      if (touchMode) {
         this.overlay = new MissionSelector(this.levelProvider);
      } else {
         this.overlay = new ButtonLevelSelector(this, this.levelProvider);
      }

      this.add(this.overlay);
      this.add(this.levelProvider);
   }

   public BaseScreen getParentScreen() {
      return this.parentScreen;
   }

   public void updateMap() {
      // Runs every tick, so getSelected must never return null while the screen is active.
      this.mapBackground.loadBackground(this.levelProvider.getSelected().getBackground());
   }

   @Override
   public void tick(float dt) {
      super.tick(dt);
      this.updateMap();
   }

   @Override
   public void onEnter() {
      super.onEnter();
      this.updateMap();
      GameServices.music.play(this.campaign.getMusic());
   }

   @Override
   public void goBack() {
      this.changeScreen(this.parentScreen, FadeType.FADE_TO_WHITE);
   }

   @Override
   public void onPause() {
      super.onPause();
      // The overlay only takes input while this screen is in front; onResume turns it back on.
      InputManager.removeActiveListener(this.overlay);
   }

   @Override
   public void onResume() {
      super.onResume();
      InputManager.activateListener(this.overlay);
      this.overlay.show();
   }

   /**
    * Backing out asks for confirmation first; the parent cancel runs only when the dialog accepts.
    */
   @Override
   public void onCancel() {
      this.add(new MessageDialog("Exit to campaign select?", (dialog) -> {
         super.onCancel();
         return true;
      }));
   }
}
