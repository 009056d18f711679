/*
 * Syncs the attack speed factor. update reads it, and apply clears the attack modifiers and
 * installs this object as the only one. getSpeed returns the recorded value whatever entity it is
 * given, and a mismatch in the factor counts as a change.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.SpeedProvider;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityUpdateSpeedInfo<T extends BattleEntity> extends BattleEntityInfo<T> implements SpeedProvider {
    public double updateSpeed;

    @Override
    public double getSpeed(BattleEntity t) {
        return updateSpeed;
    }

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.getAttackModifiers().clear();
        object.getAttackModifiers().add(this);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return object.getAttackSpeedFactor() != updateSpeed;
    }

    @Override
    public void update(BattleEntity object) {
        updateSpeed = object.getAttackSpeedFactor();
    }
}
