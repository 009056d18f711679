/*
 * Supplies the key bindings for a given controller; the default layout comes from
 * ControllerBindingsDefaults, which is given this object.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;

import java.util.List;

public interface ControllerBindings {
    default ControlsBuilder getLayout() {
        return ControllerBindingsDefaults.create(this);
    }

    List<KeyBinding> getMappings(Controller controller);
}
