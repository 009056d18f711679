/*
 * Slows a unit after heavy hits by listening to battle events. init registers it with the unit's
 * battle and dispose unregisters it, so it reacts only between those two calls. handle acts only
 * on BATTLE_HIT events whose trigger is this unit. The remaining skill-listener calls pass
 * straight to the shared defaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * Delays all gauges of a unit whenever it takes a hit of more than 50 damage.
 */
public class BattleHitSlowdown implements SkillListener, EventHandler
{
    public final BattleEntity unit;

    public BattleHitSlowdown(BattleEntity unit)
    {
        this.unit = unit;
    }

    @Override public void handle(GameEvent event)
    {
        if(event.getType() == EventType.BATTLE_HIT)
        {
            // For BATTLE_HIT the trigger is cast to BattleEntity and the first argument to
            // HitProperty; any other types there would throw ClassCastException.
            BattleEntity entity = (BattleEntity) event.getTrigger();
            HitProperty property = (HitProperty) event.getArgument(0);

            if(entity == unit && property.getDamage() > 50)
            {
                //Delay every gauge in proportion to the damage taken:
                for(int i = 0; i < unit.getGauges().size(); ++i)
                {
                    // The delay is damage times 0.001, so a 120-damage hit adds 0.12 to every
                    // gauge; a hit of exactly 50 adds nothing.
                    unit.getGauge(i).addDelay(property.getDamage() * 0.001f);
                }
            }
        }
    }

    @Override public void dispose()
    {
        unit.getBattle().removeListener(this);
    }

    @Override public void init()
    {
        unit.getBattle().addListener(this);
    }

    @Override public Mover modifyMove(Mover modifier)
    {
        return SkillListenerDefaults.modifyMove(this, modifier);
    }

    @Override public void reset()
    {
        SkillListenerDefaults.reset(this);
    }

    @Override public void onValueChanged(double value)
    {
        SkillListenerDefaults.onValueChanged(this, value);
    }

    @Override public void onAttack(BattleAttack context)
    {
        SkillListenerDefaults.onAttack(this, context);
    }

    @Override public void onAttack(AttackShell shell)
    {
        SkillListenerDefaults.onAttack(this, shell);
    }

    @Override public void update(float delta)
    {
        SkillListenerDefaults.update(this, delta);
    }
}
