/*
 * Collects key bindings by chaining calls. Each bind appends a KeyBinding that holds a mutable
 * copy of its default key codes, then returns the builder. The list starts with a capacity equal
 * to the number of KeyCode values.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlsBuilder {
    public List<KeyBinding> bindings = new ArrayList<KeyBinding>(KeyCode.values().length);

    public ControlsBuilder bind(KeyCode keyCode, Integer... defaultKeys) {
        bindings.add(new KeyBinding(keyCode, new ArrayList<Integer>(Arrays.asList(defaultKeys))));
        return this;
    }

    public List<KeyBinding> getBindings() {
        return bindings;
    }
}
