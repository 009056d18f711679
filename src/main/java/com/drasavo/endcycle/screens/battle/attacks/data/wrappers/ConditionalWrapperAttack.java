/*
 * Starts the wrapped attack only when the panel under the user has type panelType. Otherwise it
 * replaces that attack with the one from otherwise, if otherwise names one, or starts nothing.
 * update and finish drive whichever attack was started.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.screens.battle.field.PanelType;

public class ConditionalWrapperAttack extends WrapperAttack
{
    public PanelType panelType;
    public AttackShellWrapper otherwise = new AttackShellWrapper();
    
    public ConditionalWrapperAttack()
    {
        super(0);
        setEmptyGauge(false);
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
        super.start();
        
        BattleFieldPanel panel = getField().getPanel(getXTile(), getYTile());
        
        // A null panelType matches every tile; a missing panel never matches a set type.
        boolean match = (panelType == null || (panel != null && panel.getType() == panelType));
        
        if (!match)
        {
            if (otherwise.getAttackName() != null)
            {
                // The attack built by super.start is replaced here. The constructor leaves
                // emptyGauge false, so true is passed.
                setAttack(otherwise.get(this, !isEmptyGauge()));
                startWrapped();
            }
        }
        else startWrapped();
    }
    
    @Override
    public void update(float delta)
    {
        super.update(delta);
        updateWrapped(delta);
    }
}
