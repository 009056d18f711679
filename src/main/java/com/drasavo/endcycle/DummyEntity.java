/*
 * Battle entity that cannot stay dead: dying refills its health instead. A reload timer running
 * from 0 to 3 is reset to its minimum by every hit, and update reloads the entity when the timer
 * stops advancing.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class DummyEntity extends BattleEntity {
    public BoundedFloat reloadTimer = new BoundedFloat(0, 3);

    public DummyEntity(BattleEntityData data, CustomCache custom, int col, int row) {
        super(data, custom, col, row);
        // Doubles the current value of the health display formatter once, at construction.
        NumberFormatter formatter = getHealth().getHealthDisplay();
        formatter.setValue(formatter.getValue() * 2.0F);
    }

    @Override
    public void die() {
        // Does not call super.die. Dying only resets the timer and refills health to the maximum.
        reload();
    }

    public void reload() {
        reloadTimer.toMin();
        getHealth().setHealth(getMaxHealth());
    }

    @Override
    public void applyDamage(int d, boolean withoutSound) {
        reloadTimer.toMin();
        super.applyDamage(d, withoutSound);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The timer is advanced only while the animation is not done. A false result from increase
        // triggers the reload, and applyDamage resetting the timer delays it.
        if (!isAnimationDone() && !reloadTimer.increase(delta)) {
            reload();
        }
    }
}
