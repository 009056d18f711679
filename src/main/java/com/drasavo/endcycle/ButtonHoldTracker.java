/*
 * Turns a held button into repeated PRESSED events. handleInput starts tracking on a press that
 * passes the key filter and stops on a release of the same button from the same controller.
 * update, called with elapsed seconds, advances a timer bounded to 0 to 0.5 while the button is
 * held. Each time the timer reaches its maximum, update sends a synthetic press through the
 * listener's triggerButton. The first repeat comes 0.5 s after the press and later ones every
 * 0.075 s.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ButtonHoldTracker
{
    public final InputEvent    repeatEvent = new InputEvent();
    public final InputListener input;
    public       BoundedFloat  holdTimer = new BoundedFloat(0.0f, 0.5f);
    public KeyCode[]  keys;
    public boolean    held;
    public int        heldCode;
    public Controller controller;

    public ButtonHoldTracker(InputListener parent, KeyCode... keys)
    {
        this.input = parent;
        this.keys = keys;
    }

    public void update(float delta)
    {
        if(held)
        {
            holdTimer.increase(delta);
            if(holdTimer.atMax())
            {
                repeatEvent.setAll(controller, heldCode, InputType.PRESSED);
                input.triggerButton(repeatEvent);
                // Setting the timer to 0.5 - 0.075 = 0.425 makes every repeat after the first fire
                // 0.075 s apart.
                holdTimer.setVal(holdTimer.getMax() - 0.075f);
            }
        }
    }

    public void handleInput(InputEvent e)
    {
        // Any press while idle, or a press of a different button, replaces what is tracked. held
        // is cleared first, so a press that fails the filter stops the current repeat. A second
        // press of the held code is ignored.
        if(e.isPressed() && (!held || e.getButtonId() != heldCode)) // press
        {
            held = false;
            if(matchesKeys(e))
            {
                controller = e.getController();
                holdTimer.toMin();
                heldCode = e.buttonId;
                held = true;
            }
        }
        else if(e.getController() == controller && e.buttonId == heldCode && e.isReleased()) // release
        {
            reset();
        }
    }

    public void reset()
    {
        held = false;
    }

    public final boolean matchesKeys(InputEvent e)
    {
        // A null or empty key list accepts every button.
        if(keys == null || keys.length == 0) return true;
        for(KeyCode key : keys)
            if(e.matchesKey(key)) return true;
        return false;
    }
}
