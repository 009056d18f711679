/*
 * Mirrors whether a projectile has stopped. When the recorded flag differs from a copy's stopped
 * state, it swaps the hit property on that copy's program.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.travellingshot;

import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class ProjectileInfo extends ScreenObjectInfo<ProjectileEntity, ProjectileEntity> {

    public boolean hitDone;

    @Override
    public void apply(OnlineClientGameScreen screen, ProjectileEntity entity, float delta) {
        // Example: hitDone true on a copy that has not stopped sets the property to null. hitDone
        // false on a stopped copy sets a new HitProperty. When the two match, nothing changes.
        if (hitDone != entity.isStopped())
            entity.getProgram().setProperty(hitDone ? null : new HitProperty());
    }

    @Override
    public boolean isDifferent(ProjectileEntity entity) {
        return hitDone != entity.isStopped();
    }

    @Override
    public void update(ProjectileEntity entity) {
        hitDone = entity.isStopped();
    }
}
