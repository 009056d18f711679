/*
 * Carries current, previous and maximum health. update moves the last health into old before
 * reading the new value. When the maximum differs, apply sets maximum and health directly.
 * Otherwise it rewinds to old and sends the difference through the entity's damage or heal path.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityHealthInfo<T extends BattleEntity> extends ScreenObjectInfo<T, T> {
    /**
     * Transient flag set through change() by the hp change listener and cleared in update; while
     * set, isDifferent reports a change.
     */
    public transient boolean change;
    public int old, health, maxHealth;

    public void change() {
        change = true;
    }

    @Override
    public void apply(OnlineClientGameScreen screen, T object, float delta) {
        int maxHealth = object.getMaxHealth();
        if (maxHealth != this.maxHealth) {
            object.setMaxHealth(this.maxHealth);
            object.setCurrentHealth(this.health);
        } else {
            // An old value of 0 is skipped, so the current health stays. Example: old 50, health
            // 30 sets 50 and then calls applyDamage(20, false).
            if (old > 0) {
                object.setCurrentHealth(old);
            }
            int healthChange = health - object.getCurrentHealth();
            if (healthChange != 0) {
                if (healthChange < 0) {
                    object.applyDamage(-healthChange, false);
                } else if (healthChange > 0) {
                    object.applyHeal(healthChange, false);
                }
            }
        }
    }

    @Override
    public boolean isDifferent(T object) {
        // A dead entity whose recorded health is above zero also counts as different.
        return change || object.getMaxHealth() != maxHealth || (!object.isAlive() && health > 0);
    }

    @Override
    public void update(T entity) {
        change = false;
        this.old = this.health;
        this.health = entity.getCurrentHealth();
        this.maxHealth = entity.getMaxHealth();
    }
}
