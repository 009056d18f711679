/*
 * Rebuilds a DelayedHit on the client from its DelayedHitInfo. The capturing constructor registers
 * a fresh info with the base class and takes nothing from the hit itself.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.delayedhit;

import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class DelayedHitCreator extends ScreenObjectCreator<DelayedHit> {

    public DelayedHitCreator() {
    }

    public DelayedHitCreator(DelayedHit delayedHit) {
        super(new DelayedHitInfo());
    }

    @Override
    public DelayedHit create(OnlineClientGameScreen onlineClientGameScreen, float time) {
        // Uses the info registered by the capturing constructor.
        DelayedHitInfo info = getInfo(DelayedHitInfo.class);
        DelayedHit object = info.create();
        return applyAll(onlineClientGameScreen, object, time);
    }

}
