/*
 * Binds a DelayedHit to DelayedHitCreator through a constructor reference, using the
 * duplicate-object manager base instead of ScreenObjectManager.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.delayedhit;

import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class DelayedHitManager extends DuplicateScreenObjectManager<DelayedHit> {

    public DelayedHitManager(DelayedHit object) {
        super(object, DelayedHitCreator::new);
    }

}
