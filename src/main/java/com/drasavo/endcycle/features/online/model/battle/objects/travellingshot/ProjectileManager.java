/*
 * Syncs a projectile using ProjectileCreator and four info objects: stopped state, patchwork,
 * patchwork state and tint.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.travellingshot;

import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkStateInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class ProjectileManager extends DuplicateScreenObjectManager<ProjectileEntity> {

    public ProjectileManager(ProjectileEntity entity) {
        super(entity, ProjectileCreator::new, new ProjectileInfo(), new GameObjectPatchworkInfo<>(), new GameObjectPatchworkStateInfo<>(), new GameObjectTintInfo<>(true));
    }

    @Override
    public boolean remove() {
        // Removal is left entirely to the projectile's own remove().
        return getObject().remove();
    }
}
