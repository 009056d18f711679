/*
 * Draws a non-interactive panel for whatever campaign the supplier returns at draw time, so the
 * panel always shows the supplier's current value. The box is always drawn; when the supplier
 * returns null, nothing else is. Otherwise an accent patch at the box's far corner shows the
 * campaign character's default animation, or "???" if it has none. The best time appears beside
 * the patch when one is recorded, and the tinted name and wrapped description sit along the left
 * edge.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.player.progress.CampaignProgress;
import com.drasavo.utils.java.Supplier;
import com.drasavo.utils.time.Time;

/**
 * Shows the supplied campaign's name, description, character and best time.
 */
public class CampaignInfoPanel extends BaseWidget {

  public final AnimatedDrawable background = Colors.boxDrawable;

  public final Supplier<CampaignData> campaignSupplier;

  public CampaignInfoPanel(Supplier<CampaignData> campaignSupplier) {
    this.campaignSupplier = campaignSupplier;
  }

  @Override
  public void drawContent(DrawBatch batch, float offsetX, float offsetY) {
    batch.setColor(Colors.panelColor);

    float x = offsetX + x();
    float y = offsetY + y();
    float w = getWidth();
    float h = getHeight();

    background.drawBox(batch, x, y, w, h);

    CampaignData campaign = campaignSupplier.get();
    if (campaign != null) {
      float patchW = 45f;
      float patchH = 25f;
      // The 45 by 25 patch ends at x + w and y + h: for x=0, y=0, w=200, h=100 it spans x 155 to
      // 200 and y 75 to 100.
      float patchX = x + w - patchW;
      float patchY = y + h - patchH;

      batch.setColor(Colors.accentColor);
      background.drawBox(batch, patchX, patchY, patchW, patchH);

      if (campaign.getCharacter() == null) {
        FontDraw.lookup(batch)
            .setPosition(patchX + patchW * 0.5f, patchY + patchH * 0.5f)
            .setIndexAndLength(0)
            .draw("???");
      } else {
        // The clip is inset 3 units on each side so the sprite stays inside the patch border; it
        // must be popped after drawing.
        batch.pushClip(patchX + 3f, patchY + 3f, patchW - 6f, patchH - 6f);

        PatchworkSprite sprite = Globals.getBattlePatchwork(BattleEntityRegistry.get(campaign.getCharacter()), false);
        // Switches to the sprite's default key before drawing, so the patch always shows that
        // animation.
        sprite.tryTransition(sprite.getDefaultKey());

        // The global ScreenMetrics.stateTime drives the frame, so the animation advances with the
        // game clock.
        sprite.drawFrame(batch, patchX + patchW * 0.5f, patchY + 5f, 1f, 1f, ScreenMetrics.stateTime, 0, 0, null);

        batch.popClip();
      }

      CampaignProgress progress = Globals.getProgress().getCampaign(campaign);
      // Shown only for a positive best time; a missing progress entry or a zero time draws
      // nothing.
      if (progress != null && progress.getBestTime() > 0d) {
        FontDraw.lookup(batch)
            .setPosition(patchX - 1f, y + h - 3f)
            .setIndexAndLength(1)
            .setFont(Fonts.FONT_TINY_WHITED)
            .draw("Best Time\n" + Time.formatTime(progress.getBestTime()));
      }

      FontDraw.lookup(batch)
          .setPosition(x + 5f, patchY + patchH * 0.5f)
          .setRange(-1, 0)
          .setTint(campaign.getColor())
          .draw(campaign.getName());

      // The description starts 2 units below the patch and wraps to w - 10, leaving a 5-unit
      // margin on each side.
      FontDraw.lookup(batch)
          .setPosition(x + 5f, patchY - 2f)
          .setRange(-1, 1)
          .setWidth(w - 10f)
          .draw(campaign.getDescription());
    }
  }

  @Override
  public boolean isInteractive() {
    return false;
  }
}
