/*
 * Key binding mapping one key code to a list of raw keys, compared and hashed by key code alone.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(of = "keyCode")
public class KeyBinding {
    public KeyCode keyCode;
    public List<Integer> keys;

    public KeyBinding() {
    }
}
