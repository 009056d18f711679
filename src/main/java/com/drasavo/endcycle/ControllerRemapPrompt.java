/*
 * Dialog that asks the player to press a button on the controller they want to remap, then passes
 * that controller to the supplied consumer. A press from any non-keyboard controller selects that
 * controller and closes the dialog by setting state 2. The keyboard can only close it through the
 * menu-cancel key, and any touch press also closes it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.utils.java.Consumer;

public class ControllerRemapPrompt extends Dialog2 {

    public final Consumer<Controller> onControllerChosen;

    public ControllerRemapPrompt(Consumer<Controller> onControllerChosen) {
        this.onControllerChosen = onControllerChosen;

        setWidth(200).setHeight(50);
    }

    @Override
    public void drawContent(DrawBatch batch, float snapX, float snapY, float contentWidth, float contentHeight) {
        FontDraw.lookup(batch)
                .position(snapX + contentWidth * 0.5f, snapY + contentHeight * 0.5f).align(0).font(Fonts.FONT_DIALOG)
                .draw("Press any button on the\ncontroller you wish to edit");
    }

    @Override
    public boolean triggerButton(InputEvent inputEvent) {
        if (inputEvent.isPressed()) {
            Controller controller = inputEvent.getController();
            if (controller != null) {
                // The keyboard is never handed to the consumer; pressing menu-cancel on it closes
                // the dialog, and its other keys are ignored.
                if (controller == InputManager.keyboardController) {
                    if (inputEvent.matchesKey(KeyCode.MENU_CANCEL)) {
                        setState(2);
                    }
                } else {
                    onControllerChosen.accept(controller);
                    setState(2);
                }
            }
        }
        // Always true, so every button event is consumed while the prompt is showing, even ones it
        // ignores.
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent touchEvent) {
        if (touchEvent.isPressed()) {
            setState(2);
        }
        return true;
    }

    /**
     * While the state is 1, the base update is skipped.
     */
    @Override
    public void update(float delta) {
        if (getState() != 1) {
            super.update(delta);
        }

    }
}
