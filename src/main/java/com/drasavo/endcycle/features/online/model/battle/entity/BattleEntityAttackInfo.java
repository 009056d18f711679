/*
 * Mirrors an entity's current attack and its defense speed factor. update records whether an
 * attack is running and, if so, its gauge index and its fills-bar and moveable flags. apply starts
 * a key action where none is running or cancels the attack, then installs this object as the
 * entity's only defense modifier.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.SpeedProvider;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.OnlineBattleKeyAction;

public class BattleEntityAttackInfo<T extends BattleEntity> extends BattleEntityInfo<T> implements SpeedProvider {
    public boolean moveable, fillsBar, hasAttack;
    public int gauge;
    public double gaugeSpeed;

    @Override
    public double getSpeed(BattleEntity t) {
        return gaugeSpeed;
    }

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        if (hasAttack) {
            BattleAttack attack = object.getCurrentAttack();
            // With no running attack, a fresh key action is cast and begun, so the gauge, moveable
            // and fills-bar settings below land on it.
            if (attack == null) {
                object.clearMove();
                attack = new OnlineBattleKeyAction();
                attack.cast(object);
                object.beginAttack(attack);
            }
            attack.setGaugeIndex(gauge);
            attack.setMoveable(moveable);
            OnlineBattleKeyAction.class.cast(attack).setFillsBarEnabled(fillsBar);
        } else {
            object.cancelAttack();
        }
        // Clearing first keeps exactly one modifier, this one, instead of adding another on every
        // apply.
        object.getDefenseModifiers().clear();
        object.getDefenseModifiers().add(this);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        // An active attack that does not fill the bar counts as different on every check, on top
        // of changes in speed or in whether an attack exists.
        return gaugeSpeed != object.getDefenseSpeedFactor() || hasAttack != (object.getCurrentAttack() != null) ||
                (hasAttack && !fillsBar);
    }

    @Override
    public void update(BattleEntity object) {
        gaugeSpeed = object.getDefenseSpeedFactor();
        hasAttack = object.getCurrentAttack() != null;
        // With no attack, gauge, fillsBar and moveable keep their previous values.
        if (hasAttack) {
            gauge = object.getCurrentAttack().getGaugeIndex();
            fillsBar = object.getCurrentAttack().fillsBar();
            moveable = object.getCurrentAttack().isMoveable();
        }
    }
}
