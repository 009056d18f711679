/*
 * Rebuilds a DampedFollower on a client from the TracerInfo attached to this creator. The info
 * constructs the follower, and the result is passed with the sync value to applyAll.
 */
package com.drasavo.endcycle.features.online.model.objects.tracer;

import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class TracerCreator extends ScreenObjectCreator<DampedFollower> {

    public TracerCreator() {
        // Default Constructor
    }

    /**
     * The owner argument is ignored; all state comes from the attached TracerInfo.
     */
    public TracerCreator(DampedFollower owner) {
    }

    @Override
    public DampedFollower create(OnlineClientGameScreen gameScreen, float sync) {
        return this.applyAll(gameScreen, this.getInfo(TracerInfo.class).create(gameScreen), sync);
    }
}
