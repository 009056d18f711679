/*
 * Shows the battle-start menu message for one second and starts the given battle when the screen
 * enters state 3. Button input and skip are both ignored, so the message cannot be dismissed
 * early.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;

public class BattleStartMessage extends MenuScreen2
{
    public final BattleScreen battleStarter;

    public BattleStartMessage(BattleScreen battleStarter)
    {
        super(MenuMessages.Battle_Start);

        this.battleStarter = battleStarter;

        setStayTime(1.000f);
    }

    @Override
    public void setState(int state)
    {
        super.setState(state);
        if (state == 3)
        {
            battleStarter.start();
        }
    }

    @Override
    public boolean triggerButton(InputEvent inputEvent)
    {
        return false;
    }

    @Override
    public void skip()
    {

    }
}
