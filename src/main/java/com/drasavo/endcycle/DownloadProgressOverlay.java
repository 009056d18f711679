/*
 * Draws one line of text per mod download on layer 15, starting at y 10 and moving 10 units for
 * each further entry, but only while the download client is not idle. Each update drops finished
 * downloads from the client. The other ScreenElement methods pass through to NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;

public class DownloadProgressOverlay implements ScreenElement {
   /**
    * Taken once from Globals.getEventBus() when the overlay is built, and used by both draw and
    * update.
    */
   public final ModDownloadClient downloads = Globals.getEventBus();

   @Override
   public void draw(DrawBatch batch, float alpha, float canvasX) {
      if (!this.downloads.isIdle()) {
         float y = 10.0F;

         for (ModDownload download : this.downloads.getDownloads()) {
            // Installing entries show only the mod name; others show progress truncated to a whole
            // percent, so 0.427 gives "Downloading: Name... 42%" and 0.999 gives 99%.
            String label = download.isInstalling() ? "Installing: " + download.getMod().getName() : "Downloading: " + download.getMod().getName() + "... " + (int)(download.getProgress() * 100.0F) + "%";
            FontDraw.lookup(batch).setPosition(10.0F, y).setFont(Fonts.FONT_TINY_WHITED).draw(label);
            y += 10.0F;
         }
      }

   }

   @Override
   public void dispose() {
      NotificationHooks.dispose(this);
   }

   @Override
   public float getComparisonKey() {
      return NotificationHooks.getComparisonKey(this);
   }

   @Override
   public byte getLayer() {
      return 15;
   }

   @Override
   public String getName() {
      return NotificationHooks.getName(this);
   }

   @Override
   public void hide(BaseScreen gameScreen) {
      NotificationHooks.hide(this, gameScreen);
   }

   @Override
   public void init(BaseScreen gameScreen) {
      NotificationHooks.init(this, gameScreen);
   }

   @Override
   public boolean isHidden() {
      return NotificationHooks.isHidden(this);
   }

   @Override
   public boolean remove() {
      return NotificationHooks.isPersistent(this);
   }

   @Override
   public void resize(Input.Orientation orientation, int width, int height) {
      NotificationHooks.resize(this, orientation, width, height);
   }

   @Override
   public void show(BaseScreen gameScreen) {
      NotificationHooks.show(this, gameScreen);
   }

   @Override
   public void update(float dt) {
      // Removing finished downloads here means they drop out of the list that draw walks.
      this.downloads.removeFinished();
   }
}
