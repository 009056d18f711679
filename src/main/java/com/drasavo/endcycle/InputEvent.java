/*
 * Carries one button event (controller, button id, input type) and resolves which InputSource
 * interprets it, so key checks go through that source's mapping instead of raw ids. setController
 * is where the source is picked. matchesKey and keyForCategory then ask that source about
 * buttonId, and the aliases is, isKey, matches and isDown only forward.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;

public class InputEvent
{
    // <editor-fold defaultstate="collapsed" desc="Fields">
    public InputSource device;

    public Controller controller;

    public int buttonId;

    public InputType type;
    // </editor-fold>

    public InputEvent(final int buttonId, final InputType type)
    {
        // The controller field is still at its default null here, so the event's source becomes
        // InputManager.inputMapper.
        this.setAll(this.controller, buttonId, type);
    }

    public InputSource getDevice()
    {
        return this.device;
    }

    public int getButtonId()
    {
        return this.buttonId;
    }

    public Controller getController()
    {
        return this.controller;
    }

    public boolean isPressed()
    {
        return this.type == InputType.PRESSED;
    }

    public boolean isReleased()
    {
        return this.type == InputType.RELEASED;
    }

    @Override
    public String toString()
    {
        return "[" + (this.controller != null ? ControllerUtils.getControllerName(this.controller) : null) + ", ID: " + this.buttonId + ", Type: " + (this.type == null ? "null" : this.type.name()) + "]";
    }

    public void setAll(final Controller controller, final int buttonId, final InputType type)
    {
        this.setType(type);
        this.setController(controller);
        this.setButtonId(buttonId);
    }

    public InputEvent()
    {
    }

    public void setType(final InputType type)
    {
        this.type = type;
    }

    public void setButtonId(final int buttonId)
    {
        this.buttonId = buttonId;
    }

    public void setController(final Controller controller)
    {
        this.controller = controller;

        // No controller means the default mapper; a controller that is itself an InputSource maps
        // its own buttons; any other controller gets the source that GameSettings.instance holds
        // for it.
        if (controller == null)
        {
            this.device = InputManager.inputMapper;
        }
        else if (controller instanceof InputSource)
        {
            this.device = (InputSource) controller;
        }
        else
        {
            this.device = GameSettings.instance.getInputSource(controller);
        }
    }

    public boolean matchesKey(final KeyCode key)
    {
        // A null source matches no key instead of throwing.
        return this.device != null && this.device.matches(key, this.buttonId);
    }

    public boolean is(final KeyCode key) { return matchesKey(key); }

    public boolean isKey(final KeyCode key) { return matchesKey(key); }

    public boolean matches(final KeyCode key) { return matchesKey(key); }

    public boolean isDown() { return isPressed(); }

    public KeyCode keyForCategory(final KeyCodeCategory equipped)
    {
        // Returns null when there is no source; otherwise the source maps buttonId to a key code
        // within the given category.
        return this.device == null ? null : this.device.getKeyCodeAt(equipped, this.buttonId);
    }
}
