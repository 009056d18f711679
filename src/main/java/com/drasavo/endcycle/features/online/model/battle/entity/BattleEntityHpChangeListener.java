/*
 * Marks an entity's health info as changed when a battle hurt or heal event targets that entity.
 * The constructor takes the manager's object and the first BattleEntityHealthInfo among its infos.
 * init registers on the entity's battle and dispose unregisters, so both need getBattle to be
 * non-null.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.managers.ObjectManager;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.EventHandler;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityHpChangeListener<T extends BattleEntity> implements EventHandler {
    public final T entity;
    public final BattleEntityHealthInfo<T> info;

    public BattleEntityHpChangeListener(ObjectManager<T, ?> objectManager) {
        entity = objectManager.getObject();
        info = getInfo(objectManager);
    }

    private BattleEntityHealthInfo<T> getInfo(ObjectManager<T, ?> objectManager) {
        for (ObjectInfo i : objectManager.getInfos()) {
            if (i instanceof BattleEntityHealthInfo) {
                return (BattleEntityHealthInfo) i;
            }
        }
        // Returns null when the manager holds no health info.
        return null;
    }

    public void dispose() {
        entity.getBattle().removeListener(this);
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.BATTLE_HURT || event.getType() == EventType.BATTLE_HEAL) {
            // Argument 1 is cast to Boolean and unboxed. A change is marked only when the trigger
            // is this exact entity instance and that flag is true.
            if (event.getTrigger() == entity && (Boolean) event.getArgument(1)) {
                info.change();
            }
        }
    }

    public void init() {
        entity.getBattle().addListener(this);
    }
}
