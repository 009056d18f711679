/*
 * Base for attacks that run another attack inside themselves. start builds the inner attack from
 * wrapper; subclasses then call startWrapped to cast and start it, updateWrapped each frame, and
 * finishWrapped to end it. started records whether the inner attack has been started. While it has
 * and is active, the wrapper stays active and forwards input to it.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.InputManager;

public abstract class WrapperAttack extends BattleAttack
{
    public AttackShellWrapper wrapper = new AttackShellWrapper();
    public transient BattleAttack attack;
    public transient boolean started;

    public transient boolean emptyGauge = false;

    public WrapperAttack(float gaugeDuration)
    {
        super(gaugeDuration);
    }

    @Override
    public boolean active()
    {
        // started is set only in startWrapped, and only when attack is non-null.
        return super.active() || (started && attack.active());
    }

    public void createAttack()
    {
        if (wrapper != null)
        {
            // wrapper.get receives the negation of emptyGauge.
            setAttack(wrapper.get(this, !isEmptyGauge()));
        }
    }

    public void finishWrapped()
    {
        // Does nothing unless started, so calling it twice is harmless.
        if (started)
        {
            if (attack != null)
            {
                attack.finish();
            }
            started = false;
        }
    }

    public BattleAttack getAttack()
    {
        return attack;
    }

    public BattleAttack getWrapped()
    {
        return attack;
    }

    public boolean isEmptyGauge()
    {
        return emptyGauge;
    }

    public boolean isWrappedStarted()
    {
        return started;
    }

    @Override
    public boolean reduceGauge()
    {
        // With emptyGauge false this returns true without the base reduction; only with emptyGauge
        // true does the base reduction run.
        return (!emptyGauge || super.reduceGauge());
    }

    public void setAttack(BattleAttack a)
    {
        attack = a;
    }

    public void setEmptyGauge(boolean value)
    {
        emptyGauge = value;
    }


    @Override
    public void start()
    {
        super.start();
        createAttack();
    }

    public void startWrapped()
    {
        if (!started && attack != null)
        {
            started = true;
            attack.cast(getUser());
            attack.start();
            // Taken out of the active listeners so it gets input only through triggerButton.
            InputManager.removeActiveListener(attack);
        }
    }

    @Override
    public boolean triggerButton(InputEvent event)
    {
        if (started && attack.active())
        {
            return attack.triggerButton(event);
        }
        else return super.triggerButton(event);
    }

    public boolean updateWrapped(float delta)
    {
        // Returns false when there is no inner attack or it is inactive; MultiWrapperAttack uses
        // this to move to the next entry.
        if (attack != null && attack.active())
        {
            attack.update(delta);
            return true;
        }
        else return false;
    }
}
