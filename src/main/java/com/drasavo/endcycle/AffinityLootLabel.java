/*
 * Shows an affinity reward as a battle reward panel: the constructor loads the reward's battle
 * sprite in its default state, and drawBackground centres it inside the panel.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.progress.AffinityLoot;

public class AffinityLootLabel extends BattleRewardPanel<AffinityLoot> {

    public final PatchworkSprite icon;

    public AffinityLootLabel(AffinityLoot data) {
        super(data);

        this.icon = Globals.getBattlePatchwork(data.getData(), true);
        this.icon.tryTransition(this.icon.getDefaultKey());
    }

    @Override
    public String getTitle(AffinityLoot data) {
        // The amount is a fraction and the cast truncates it, so 0.257 gives "Affinity +25%".
        return data.getData().getName() + "\nAffinity +" + (int) (data.getAmount() * 100f) + "%";
    }

    @Override
    public void drawBackground(DrawBatch batch, float x, float y, float w, float h) {
        this.icon.drawFrame(batch, x + w * 0.5f, y + h * 0.5f, 1f, 1f, 0.0, 0, 0, null);
    }
}
