/*
 * Registers a HitScanObject with the duplicate-object manager base, using HitScanObjectCreator to
 * build client copies and one HitScanObjectInfo for their changing state; removeClientObject
 * answers false.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.hitscan;

import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class HitScanObjectManager extends DuplicateScreenObjectManager<HitScanObject> {
    public HitScanObjectManager(HitScanObject gameObject) {
        super(gameObject, HitScanObjectCreator::new, new HitScanObjectInfo());
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
