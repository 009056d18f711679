/*
 * Toggles an entity between shown and hidden by adding or removing one shared marker predicate on
 * its hidden and hit gates. Hiding with animation plays the forward state first and leaves the
 * entity pending; update hides it once the animation ends and then clears it, which lets remove
 * end the script.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.EntityPredicate;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;

public class ToggleEntityVisibilityScript extends BattleScript {

    public static final EntityPredicate INVISIBLE = (entity) -> true;

    public String name;
    public boolean animation;
    public transient BattleEntity entity;

    public static void makeInvisible(BattleEntity entity) {
        entity.getHiddenGate().add(INVISIBLE);
        entity.getHitGate().add(INVISIBLE);
    }

    /**
     * Returns the entity only when it still has to be hidden after an animation; showing, or
     * hiding without animation, returns null.
     */
    public static BattleEntity toggle(BattleEntity entity, boolean animation) {
        if (entity.getHiddenGate().has(INVISIBLE)) {
            entity.getHiddenGate().remove(INVISIBLE);
            entity.getHitGate().remove(INVISIBLE);

            if (animation) {
                entity.setState(BattlePatchworkState.MOVING_BACKWARD);
            }
        } else {
            if (animation) {
                entity.setState(BattlePatchworkState.MOVING_FORWARD);
                return entity;
            }

            makeInvisible(entity);
        }

        return null;
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        entity = getEntity(name);
        if (entity == null) {
            entity = getUser();
        }

        if (entity == null) {
            return;
        }

        entity = toggle(entity, animation);

    }

    @Override
    public boolean remove() {
        // Without animation the script ends at once; with it, the script lasts until update clears
        // the pending entity.
        return !animation || entity == null;
    }

    @Override
    public void update(float delta) {
        // Hides the entity once its animation has finished, then clears it so remove ends the script.
        if (entity != null && entity.isAnimationFinished()) {
            makeInvisible(entity);
            entity = null;
        }
    }
}
