/*
 * Carries a ReboundObject's active flag. update records it, isDifferent compares it with a live
 * object, and apply hides the object when the recorded flag is false.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rebound;

import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class ReboundObjectInfo extends ScreenObjectInfo<ReboundObject, ReboundObject> {

    public boolean active;

    @Override
    public void apply(final OnlineClientGameScreen screen, final ReboundObject object, final float alpha) {
        // Only the inactive case acts. A true flag leaves the object as it is, so apply never
        // reactivates a hidden object.
        if (!active) {
            object.hide();
        }
    }

    @Override
    public boolean isDifferent(final ReboundObject object) {
        return active != object.isActive();
    }

    @Override
    public void update(final ReboundObject object) {
        active = object.isActive();
    }

}
