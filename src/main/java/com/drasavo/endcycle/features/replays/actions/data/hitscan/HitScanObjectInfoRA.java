/*
 * Base for per-object info actions on hit-scan objects: removal delegates to the object's own
 * remove, and createNext narrows its return type for subclasses.
 */
package com.drasavo.endcycle.features.replays.actions.data.hitscan;

import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public abstract class HitScanObjectInfoRA extends InfoRA<HitScanObject> {

    public HitScanObjectInfoRA(long id, HitScanObject object) {
        super(id, object);
    }

    @Override
    public boolean remove() {
        return object.remove();
    }

    @Override
    public abstract HitScanObjectInfoRA createNext();

}
