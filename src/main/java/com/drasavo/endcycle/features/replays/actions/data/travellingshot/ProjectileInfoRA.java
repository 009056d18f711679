/*
 * Shared base for info records about a ProjectileEntity: it forwards remove to the projectile's
 * own remove and narrows createNext so subclasses return projectile records.
 */
package com.drasavo.endcycle.features.replays.actions.data.travellingshot;

import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class ProjectileInfoRA extends InfoRA<ProjectileEntity> {

    public ProjectileInfoRA() {
    }

    public ProjectileInfoRA(final long id, final ProjectileEntity object) {
        super(id, object);
    }

    @Override
    public boolean remove() {
        return this.object.remove();
    }

    @Override
    public abstract ProjectileInfoRA createNext();
}
