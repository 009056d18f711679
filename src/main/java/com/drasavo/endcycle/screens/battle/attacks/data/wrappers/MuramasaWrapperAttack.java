/*
 * Scales the damage and crush power in this attack's hit property before starting, based on the
 * user's health percent or, if crush is set, its crush value. The value is mapped linearly from
 * [min, max] to [0, 1], clamped, optionally inverted, and used to interpolate between minBoost and
 * maxBoost. Example with defaults: health 0.25 gives 0.25, inverted to 0.75, so the factor is 0.75
 * + 0.75 × 0.5 = 1.125, and damage 40 becomes 45.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.HitProperty;

public class MuramasaWrapperAttack extends WrapperAttack
{
    public float min = 0;
    public float max = 1;
    public boolean invert = true;
    public float minBoost = 0.75f;
    public float maxBoost = 1.25f;
    public boolean crush;
    public boolean changePower = true;
    public boolean changeCrush = true;

    public MuramasaWrapperAttack()
    {
        super(0);
    }

    @Override
    public void finish()
    {
        super.finish();
        finishWrapped();
    }

    @Override
    public void start()
    {
        double value;
        if (crush)
        {
            value = getUser().getAnimator().getCrush();
        }
        else
        {
            value = getUser().getHealthPercent();
        }
        double percent;
        if (max == min)
        {
            // When min equals max, the mapping becomes a step at min instead of a division by
            // zero.
            percent = (value < min) ? 0 : 1;
        }
        else
        {
            percent = (value - min) / (max - min);
        }
        double boostPercent = MathUtils.clamp(percent, 0, 1);
        if (invert) boostPercent = 1 - boostPercent;
        float amount = minBoost + (float) boostPercent * (maxBoost - minBoost);
        HitProperty hitProperty = getHitProperty();
        // Each call to start multiplies the current values again and rounds them to whole numbers.
        if (changePower) hitProperty.setDamage(MathUtils.round(hitProperty.getDamage() * amount));
        if (changeCrush) hitProperty.setCrushPower(MathUtils.round(hitProperty.getCrushPower() * amount));

        super.start();
        startWrapped();
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
        updateWrapped(delta);
    }
}
