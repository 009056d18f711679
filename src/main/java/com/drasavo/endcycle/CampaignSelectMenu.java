/*
 * Lists the player's unlocked campaigns and acts as its own row renderer. retry draws each row's
 * coloured name, a star rating for campaigns that have nodes and are not locked, and a darkened
 * overlay with a lock icon for locked ones.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.player.progress.CampaignProgress;

public class CampaignSelectMenu extends BaseListScreen<CampaignData> implements RequestQueue<CampaignData> {

  public CampaignSelectMenu() {
    super();
    setTitle("Select a campaign:");
    loadCampaigns();
    setItemRenderer((RequestQueue<CampaignData>) this);
  }

  public void loadCampaigns() {
    setObjects(Globals.getProgress().getUnlockedCampaigns());
  }

  public boolean isSelectable(CampaignData object) {
    return !object.getNodes().isEmpty();
  }

  @Override
  public void retry(RenderContext<CampaignData> rn) {
    CampaignData campaign = rn.getItem();
    submit(rn, -1, 0)
        .translateX(5)
        .setTint(campaign.getColor())
        .draw(campaign.getName());

    boolean locked = LockedContent.isCampaignLocked(campaign);

    if (isSelectable(campaign) && !locked) {
      CampaignProgress progress = Globals.getProgress().getCampaign(campaign);
      // Missing progress, or a best of zero or less, shows as zero stars.
      float highestStars = progress != null && !(progress.getHighestStars() <= 0) ? progress.getHighestStars() : 0;
      CampaignNodeWidget.drawStars(rn.getBatch(), rn.getX() + rn.getWidth() - 35, rn.getY() + rn.getHeight() * 0.5f, highestStars);
    }

    if (locked) {
      // Black at 60% opacity dims the whole row beneath the lock icon.
      rn.getBatch().fillRect(rn.getX(), rn.getY(), rn.getWidth(), rn.getHeight(), 0, 0, 0, 0.6f);
      submit(rn, 0, 0).draw(Drawables.Lite_Lock.getImage());
    }
  }
}
