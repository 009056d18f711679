/*
 * Binds a DampedFollower to TracerCreator and a new TracerInfo. remove returns the result of the
 * follower's own remove.
 */
package com.drasavo.endcycle.features.online.model.objects.tracer;

import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class TracerManager extends ScreenObjectManager<DampedFollower, DampedFollower> {

    public TracerManager(DampedFollower object) {
        super(object, TracerCreator::new, new TracerInfo());
    }

    @Override
    public boolean remove() {
        return this.getObject().remove();
    }
}
