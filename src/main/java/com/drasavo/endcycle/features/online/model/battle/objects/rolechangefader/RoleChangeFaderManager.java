/*
 * Registers a RoleChangeFader with its creator and one RoleChangeFaderInfo, and overrides remove
 * to return true for every object.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rolechangefader;

import com.drasavo.endcycle.RoleChangeFader;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class RoleChangeFaderManager extends ScreenObjectManager<RoleChangeFader, RoleChangeFader> {

    public RoleChangeFaderManager(final RoleChangeFader object) {
        super(object, RoleChangeFaderCreator::new, new RoleChangeFaderInfo());
    }

    @Override
    public boolean remove() {
        return true;
    }

}
