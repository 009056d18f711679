/*
 * Carries a vine pusher's triggered flag and charge.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.vinepull;

import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class VinePullEntityInfo extends ScreenObjectInfo<VinePusher, VinePusher> {

    public float extend;
    public boolean hit;

    @Override
    public void apply(OnlineClientGameScreen screen, VinePusher entity, float delta) {
        // Triggering runs before the charge is set.
        if (hit) {
            entity.trigger();
        }
        entity.setCharge(extend);
    }

    @Override
    public boolean isDifferent(VinePusher entity) {
        // Only the triggered flag counts as a difference, so a change in charge alone does not
        // report one.
        return hit != entity.isTriggered();
    }

    @Override
    public void update(VinePusher entity) {
        hit = entity.isTriggered();
        extend = entity.getCharge();
    }
}
