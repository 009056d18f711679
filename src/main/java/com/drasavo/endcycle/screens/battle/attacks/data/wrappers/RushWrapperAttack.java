/*
 * A rush attack that starts a wrapped attack when the rush hits the field border (borderHit) or an
 * object (entityHit). While a wrapped attack is held, update drives it instead of the rush, and
 * input goes to it while it is active. When it stops being active it is finished and cleared, and
 * the rush update resumes.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.InputManager;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.RushAttack;

public class RushWrapperAttack extends RushAttack
{
    public AttackShellWrapper borderHit;
    public AttackShellWrapper entityHit;
    public transient BattleAttack attack;
    
    public RushWrapperAttack()
    {
        super(0.05f);
        borderHit = new AttackShellWrapper();
        entityHit = new AttackShellWrapper();
    }
    
    private void finishWrapped()
    {
        // Callers check that attack is non-null before calling this.
        attack.finish();
        attack = null;
    }
    
    private void startAttack(AttackShellWrapper wrapper)
    {
        // If the wrapper yields null, no attack starts and the rush keeps updating.
        attack = wrapper.get(this, false);
        if (attack != null)
        {
            attack.cast(getUser());
            attack.start();
            // Taken out of the active listeners so it gets input only as forwarded by
            // triggerButton.
            InputManager.removeActiveListener(attack);
        }
    }
    
    @Override
    public void finish()
    {
        // Any running wrapped attack is finished before the rush itself.
        if (attack != null) finishWrapped();
        super.finish();
    }
    
    public BattleAttack getAttack()
    {
        return attack;
    }
    
    @Override
    public boolean hitBorder()
    {
        startAttack(borderHit);
        return true;
    }
    
    @Override
    public boolean hitObject(EntityList list)
    {
        startAttack(entityHit);
        return true;
    }
    
    public void setAttack(BattleAttack attack)
    {
        this.attack = attack;
    }
    
    @Override
    public boolean triggerButton(InputEvent e)
    {
        if (attack != null && attack.active())
        {
            return attack.triggerButton(e);
        }
        else return super.triggerButton(e);
    }
    
    @Override
    public void update(float delta)
    {
        if (attack != null)
        {
            attack.update(delta);
            // Clearing attack here is what hands the next update back to the rush.
            if (!attack.active()) finishWrapped();
        }
        else super.update(delta);
    }
}
