/*
 * While the wrapped attack runs, this attack is registered in the user's attack modifiers as a
 * speed provider that reports speed for any entity. It is added before the wrapped attack starts
 * and removed when it finishes.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.SpeedProvider;

public class SpeedWrapperAttack extends WrapperAttack implements SpeedProvider
{
    public float speed = 1.0f;
    
    public SpeedWrapperAttack()
    {
        super(0);
    }
    
    @Override
    public void finish()
    {
        super.finish();
        finishWrapped();
        getUser().getAttackModifiers().remove(this);
    }
    
    @Override
    public double getSpeed(BattleEntity entity)
    {
        return speed;
    }
    
    @Override
    public void start()
    {
        super.start();
        getUser().getAttackModifiers().add(this);
        startWrapped();
    }
    
    @Override
    public void update(float delta)
    {
        super.update(delta);
        updateWrapped(delta);
    }
}
