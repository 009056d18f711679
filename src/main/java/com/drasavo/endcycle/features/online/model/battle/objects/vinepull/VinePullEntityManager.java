/*
 * Syncs a VinePusher through VinePullEntityCreator, with trigger and charge tracked by one
 * VinePullEntityInfo.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.vinepull;

import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class VinePullEntityManager extends ScreenObjectManager<VinePusher, VinePusher> {
    public VinePullEntityManager(VinePusher entity) {
        super(entity, VinePullEntityCreator::new, new VinePullEntityInfo());
    }
}
