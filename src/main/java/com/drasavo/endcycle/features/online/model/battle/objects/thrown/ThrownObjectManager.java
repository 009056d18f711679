/*
 * Syncs a Grenade by copying it through ThrownObjectCreator, with tint and flip as the only info
 * objects.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.thrown;

import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;
import com.drasavo.endcycle.Grenade;

public class ThrownObjectManager extends DuplicateScreenObjectManager<Grenade> {
    public ThrownObjectManager(Grenade entity) {
        // Any other state the creator captures is fixed when the creator is built.
        super(entity, ThrownObjectCreator::new, new GameObjectTintInfo<>(), new GameObjectFlipInfo<>());
    }
}
