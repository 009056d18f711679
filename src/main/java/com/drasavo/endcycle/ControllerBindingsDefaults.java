/*
 * Hands out a fresh ControlsBuilder on each call to create.
 */
package com.drasavo.endcycle;

public final class ControllerBindingsDefaults {
    public static ControlsBuilder create(ControllerBindings controllerBindings) {
        return new ControlsBuilder();
    }
}
