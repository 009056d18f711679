/*
 * Input event for a single KeyCode, with button id 0. matchesKey compares by identity.
 * keyForCategory returns the key only when its category equals the one asked for, otherwise null.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;

public class KeyInput extends InputEvent
{
    public KeyCode keyCode;

    public KeyInput(KeyCode code, InputType inputType)
    {
        super(0, inputType);
        this.keyCode = code;
    }

    @Override
    public boolean matchesKey(KeyCode key)
    {
        return keyCode == key;
    }

    @Override
    public KeyCode keyForCategory(KeyCodeCategory category)
    {
        return keyCode.getCategory() == category ? keyCode : null;
    }
}
