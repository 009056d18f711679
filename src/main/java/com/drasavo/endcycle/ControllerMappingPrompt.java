/*
 * Small dialog that waits for one button press to add or remove a binding of the given key on one
 * input source. It shows a fixed prompt and closes itself by setting state 2.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;

public class ControllerMappingPrompt extends Dialog2 {

    public InputSource mapping;
    public KeyCode key;

    public ControllerMappingPrompt(InputSource mapping, KeyCode key) {
        setWidth(150);
        setHeight(50);
        this.mapping = mapping;
        this.key = key;
    }

    @Override
    public void drawContent(DrawBatch batch, float x, float y, float width, float height) {
        FontDraw.lookup(batch).setPosition(x + width * 0.5f, y + height * 0.5f).setIndexAndLength(0).setFont(Fonts.FONT_DIALOG).draw("Press button to add or\nremove from mapping!");
    }

    /**
     * Only presses from a controller are handled. A press from the source being edited toggles
     * that button id for the key and closes the dialog. When the edited source is not the
     * keyboard, a keyboard press closes the dialog only on MENU_CANCEL, without changing anything.
     * Presses from other devices are ignored. The method returns true in every case.
     */
    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.isPressed()) {
            Controller controller = event.getController();
            if (controller != null) {
                InputSource device = GameSettings.instance.getInputSource(controller);
                if (device != mapping && controller == InputManager.keyboardController) {
                    if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                        setState(2);
                    }
                } else if (device == mapping) {
                    mapping.toggleBinding(key, event.buttonId);
                    setState(2);
                }
            }
        }

        return true;
    }

    @Override
    public void update(float deltaTime) {
        // The parent update is skipped while the state is 1, and it runs again once triggerButton
        // has set state 2.
        if (getState() != 1) {
            super.update(deltaTime);
        }
    }
}
