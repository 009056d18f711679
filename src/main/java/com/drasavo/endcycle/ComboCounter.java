/*
 * Tracks a chain of hits by its owner, raises the current attack's damage and shows an "Nx COMBO"
 * label for each hit after the first. onAttack records the attack's hit property and
 * onValueChanged counts the hits. update ends the chain once the owner has not been attacking for
 * the length of the timer.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ComboCounter implements SkillListener {
    public int comboCount;
    public final BattleEntity owner;
    public HitProperty hitOwner;
    public HitProperty hitEntity;
    public BoundedFloat comboTimer;
    public final float[] comboMultipliers;

    public ComboCounter(BattleEntity owner) {
        this.hitOwner = null;
        this.comboTimer = new BoundedFloat(0.5F);
        this.comboMultipliers = new float[]{1.1F, 1.3F, 1.5F};
        // -1 means there is no chain; the first counted hit raises it to 0 with no bonus and no
        // label.
        this.comboCount = -1;
        this.owner = owner;
    }

    @Override
    public void onAttack(BattleAttack attack) {
        this.hitEntity = attack.getHitProperty();
        // The copy keeps the base damage, so each bonus is worked out from that base and never
        // compounds.
        this.hitOwner = this.hitEntity.copy();
    }

    @Override
    public void update(float delta) {
        if (!this.owner.isAttacking() && this.comboTimer.increase(delta) && this.comboTimer.atMax()) {
            this.comboCount = -1;
        }

    }

    @Override
    public void onValueChanged(double ratio) {
        if (ratio >= 0.5D) {
            this.comboTimer.toMin();
            if (this.comboCount >= 0) {
                if (this.owner.getCurrentAttack() != null) {
                    // The index stops at the last entry: a count of 0 gives 1.1 and "2x COMBO", a
                    // count of 1 gives 1.3, and a count of 2 or more gives 1.5.
                    float multiplier = this.comboMultipliers[Math.min(this.comboCount, this.comboMultipliers.length - 1)];
                    this.hitEntity.setDamage(this.calculateComboDamage(this.hitOwner.getDamage(), multiplier));
                }

                StringDisplay display = TextFactory.createWithFont(Fonts.FONT_BATTLE_MSG, this.comboCount + 2 + "x COMBO", 0.0F, 0.0F, 0.5F);
                display.setFollowing(this.owner);
                display.setLayer((byte)7);
                display.setTint(Color.CYAN);
                display.setCharacterSpeed(8.0F);
                this.owner.getBattle().addObject(display, true);
            }

            ++this.comboCount;
        }
    }

    // Scales the damage and rounds it up to a multiple of 5.
    public final int calculateComboDamage(int baseDamage, float multiplier) {
        // For a base of 37 at 1.1: 37 * 1.1 * 0.2 = 8.14, the ceiling is 9, and 9 * 5 gives 45.
        return MathUtils.ceil((float)baseDamage * multiplier * 0.2F) * 5;
    }
}
