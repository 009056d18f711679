/*
 * Runs a sequence of attacks one after another. currentWrapper -1 stands for the attack built from
 * the base wrapper; 0 and up index wrappers. Each update, once the current attack is no longer
 * active, startNext finishes it, advances the index and starts the next entry. Example: with two
 * entries the index goes -1, 0, 1, 2, and at 2 the sequence is done.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import java.util.ArrayList;
import java.util.List;

public class MultiWrapperAttack extends WrapperAttack
{
    public List<AttackShellWrapper> wrappers = new ArrayList<>();
    
    public transient int currentWrapper = -1;
    
    public MultiWrapperAttack()
    {
        super(0);
        setEmptyGauge(true);
    }
    
    @Override
    public boolean active()
    {
        return (super.active() || currentWrapper < wrappers.size());
    }
    
    @Override
    public void finish()
    {
        super.finish();
        // Once the index has passed the last entry, there is no current attack left to finish.
        if (currentWrapper < wrappers.size()) finishWrapped();
    }
    
    @Override
    public void start()
    {
        super.start();
        currentWrapper = -1;
        startWrapped();
        // With no base attack, the sequence goes straight to the first list entry.
        if (getAttack() == null) startNext();
    }
    
    public void startNext()
    {
        currentWrapper++;
        finishWrapped();
        if (active())
        {
            setAttack(wrappers.get(currentWrapper).get(this, !isEmptyGauge()));
            startWrapped();
        }
    }
    
    @Override
    public void update(float delta)
    {
        if (!updateWrapped(delta)) startNext();
    }
}
