/*
 * Holds a controller, key code and message together as one binding that can be filled at
 * construction, overwritten with set, or copied from another binding.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class ControllerBinding {

    public Controller controller;
    public KeyCode keyCode;
    public LocalizedMessage message;

    /**
     * Leaves all three fields null until set or copyFrom fills them.
     */
    public ControllerBinding() {
    }

    public KeyCode getKeyCode() {
        return this.keyCode;
    }

    public LocalizedMessage getMessage() {
        return this.message;
    }

    public ControllerBinding(Controller controller, KeyCode keyCode, LocalizedMessage message) {
        this.controller = controller;
        this.keyCode = keyCode;
        this.message = message;
    }

    /**
     * Copies references only, so both bindings then share the same controller, key code and
     * message objects.
     */
    public void copyFrom(ControllerBinding b) {
        this.controller = b.controller;
        this.keyCode = b.keyCode;
        this.message = b.message;
    }

    public void set(Controller controller, KeyCode keyCode, LocalizedMessage message) {
        this.controller = controller;
        this.keyCode = keyCode;
        this.message = message;
    }

}
