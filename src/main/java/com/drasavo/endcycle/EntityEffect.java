/*
 * Each update advances the fade timer and sets the entity's alpha to the fade value times a random
 * factor, producing a flicker that grows brighter. Once the timer is full, the alpha is set to
 * exactly 1 and the effect asks to be removed.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Fades a newly arrived entity in through flickering noise over half a second.
 */
public class EntityEffect extends BaseScreenObject {
    public final BattleEntity entity;
    public final BoundedFloat fade = new BoundedFloat(0, 1, 2);

    public EntityEffect(BattleEntity entity) {
        this.entity = entity;
    }

    public BattleEntity getEntity() {
        return entity;
    }

    @Override
    public void update(float delta) {
        fade.increase(delta);
        // For example, fade 0.5 gives an alpha between 0.2 and 0.5. A full timer gives exactly 1,
        // so no flicker is left behind.
        entity.setAlpha(fade.atMax() ? 1 : fade.getVal() * MathUtils.random(0.4f, 1f));
    }

    @Override
    public boolean remove() {
        return fade.atMax();
    }
}
