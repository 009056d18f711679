/*
 * For attack shells above level zero, rolls a one-in-six chance to raise power by half, rounded
 * up, and shows a gold label over the owner.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * One levelled attack in six is a critical one, with half as much power again.
 */
public class CriticalSkillListener implements SkillListener {
    public final BattleEntity owner;

    public CriticalSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttack(AttackShell shell) {
        if (shell.getLevel() > 0 && MathUtils.randomBoolean(1 / 6f)) {
            // For example, power 7 becomes ceil(10.5) = 11.
            shell.setPower(MathUtils.ceil(shell.getPower() * 1.5f));
            owner.showLabel("Critical", com.badlogic.gdx.graphics.Color.GOLD);
        }
    }
}
