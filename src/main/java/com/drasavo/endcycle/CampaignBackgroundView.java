/*
 * Cross-fades between campaign backgrounds. Choosing a campaign node looks up its battle and that
 * battle's background, then routes it through loadBackground. That call shows the background at
 * once when none is shown yet, and otherwise queues it as pending. Each update moves the
 * transition according to whether something is pending, and when the transition bottoms out the
 * pending background is swapped in and cleared. draw sets the batch alpha to the transition value
 * whenever the transition is below its maximum.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class CampaignBackgroundView extends BackgroundScreen {
    public BackgroundData pendingBackground;
    public CampaignDataNode campaignNode;
    public BoundedFloat transition = new BoundedFloat(0, 1, 6);

    public CampaignBackgroundView() {
        super(null, false);
    }

    public void setCampaignNode(CampaignDataNode node) {
        // Null nodes and the node already shown are ignored, so selecting the same node again does
        // not restart a fade. If the battle lookup returns null, the node is still recorded but
        // the background is left as it is.
        if (this.campaignNode != node && node != null) {
            this.campaignNode = node;
            var battleData = BattleRepository.getBattle(node.getBattle());
            if (battleData != null) {
                loadBackground(BackgroundRegistry.findBackground(battleData.getBackground()));
            }
        }
    }

    @Override
    public void draw(DrawBatch batch, float tx, float ty) {
        super.draw(batch, tx, ty);
        if (!transition.atMax()) {
            // Draws partly transparent while fading. Alpha equals the value, so alpha is 1 at full
            // value and 0 at zero.
            batch.setAlpha(transition.getVal());
        }
    }

    @Override
    public void init(BaseScreen parent) {
        super.init(parent);
        // Starting at the maximum means the first background appears opaque rather than fading in.
        transition.toMax();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The direction depends on whether a background is waiting, and the swap below runs only
        // once the value reaches its minimum.
        transition.move(pendingBackground == null, delta);
        if (transition.atMin() && pendingBackground != null) {
            // This calls the superclass directly because this class's own loadBackground would see
            // a background already present and only queue the data again.
            super.loadBackground(pendingBackground);
            pendingBackground = null;
        }
    }

    @Override
    public void loadBackground(BackgroundData data) {
        // With nothing on screen there is nothing to fade from, so the data loads at once.
        // Otherwise a new value replaces any earlier pending one, and passing the current pending
        // value again changes nothing.
        if (getBackgroundData() == null) {
            super.loadBackground(data);
        } else if (data != pendingBackground) {
            pendingBackground = data;
        }
    }

}
