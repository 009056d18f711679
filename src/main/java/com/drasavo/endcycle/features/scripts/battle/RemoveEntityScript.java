/*
 * Takes a named entity out of the battle, optionally animating it away first. init finds the
 * entity and starts the move, and the script stays while the entity is casting. dispose then drops
 * it from the entity list, applies field panels to it, recovers its animator and removes it from
 * the screen.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntry;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.NotificationHooks;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

public class RemoveEntityScript extends BattleScript {

    public String name;
    public boolean animation;
    public transient BattleEntity entity;

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
        if (entity == null) {
            return;
        }
        getBattle().getEntities().removeValue(entity, true);
        getBattle().getField().applyPanelsToUnit(entity);
        entity.getAnimator().recover();
        getBattle().removeObject((ScreenElement) entity);

        // An entity that is still moving also loses the first player slot holding it, which is
        // removed from both the screen and the slot list.
        if (entity.isMoving()) {
            for (BattleEntry slot : getBattle().getPlayerSlots()) {
                if (slot.getEntity() == entity) {
                    getBattle().removeObject(slot);
                    getBattle().getPlayerSlots().removeValue(slot, true);
                    break;
                }
            }
        }
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        entity = battle.findEntityByName(name);

        if (animation && entity != null) {
            entity.startMove(MoveType.ANIMATED_TILE, -100, -100, 0);
        }
    }

    @Override
    public boolean remove() {
        // True when no entity was found, so the script ends at once.
        return entity == null || !entity.isCasting();
    }
}
