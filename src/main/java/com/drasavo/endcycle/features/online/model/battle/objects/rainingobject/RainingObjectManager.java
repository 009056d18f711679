/*
 * Ties a RainingObject to RainingObjectCreator as its snapshot factory and passes no info objects,
 * so only the fields the creator copies carry the object over.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rainingobject;

import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class RainingObjectManager extends ScreenObjectManager<RainingObject, RainingObject> {

    public RainingObjectManager(final RainingObject object) {
        super(object, RainingObjectCreator::new);
    }

}
