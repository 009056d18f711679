/*
 * Holds the button tips for a menu: fixed controller bindings for cancel, select and special, plus
 * a list of extra bindings. addBindingsTo adds the extra bindings first, then the fixed ones in
 * the order cancel, special, select.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

import java.util.ArrayList;
import java.util.List;

public class KeyBindingSet {
    public ControllerBinding cancelBinding, selectBinding, specialBinding;
    public List<ControllerBinding> extraBindings = new ArrayList<ControllerBinding>();

    public KeyBindingSet() {
        // Create default bindings (will be added towards the end)
        cancelBinding = new ControllerBinding(null, KeyCode.MENU_CANCEL, KeyMessages.Tips_Back);
        selectBinding = new ControllerBinding(null, KeyCode.MENU_SELECT, KeyMessages.Keys_Menu_Select);
        // Passes null as the message, where the other two fixed bindings pass a message.
        specialBinding = new ControllerBinding(null, KeyCode.MENU_SPECIAL, null);
    }

    public void addBindingsTo(ButtonTips buttonTips) {
        for (int i = 0; i < extraBindings.size(); i++) buttonTips.add(extraBindings.get(i));
        // Add default bindings
        buttonTips.add(cancelBinding);
        buttonTips.add(specialBinding);
        buttonTips.add(selectBinding);
    }
}
