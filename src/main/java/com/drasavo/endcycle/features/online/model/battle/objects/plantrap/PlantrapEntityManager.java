/*
 * Registers a PlantrapEntity with the duplicate-object manager base, using PlantrapEntityCreator
 * for client copies and PlantrapEntityInfo for the turn count; removeClientObject answers false.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.plantrap;

import com.drasavo.endcycle.PlantrapEntity;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class PlantrapEntityManager extends DuplicateScreenObjectManager<PlantrapEntity> {
    public PlantrapEntityManager(PlantrapEntity gameObject) {
        super(gameObject, PlantrapEntityCreator::new, new PlantrapEntityInfo());
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
