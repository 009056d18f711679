/*
 * Title-screen "press start" object. It blinks an image and listens for input once init has
 * activated it as an input listener. Any press or tap, other than the changelog and cancel
 * controls, runs the onBack callback. Cancel or the back button opens an exit confirmation.
 * registerButtons has to be called for the back button to appear, and hide removes both this
 * object and that button.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

public class StartScreen extends BaseScreenObject implements InputListener {
    public final Runnable onBack;
    /**
     * The back button calls showExitConfirm when triggered.
     */
    public BackButton buttonHandler = new BackButton(";-+!AAA;", this::showExitConfirm);
    public Drawable pressStartImage = Drawables.press_start.get();

    public StartScreen(Runnable onBack) {
        this.onBack = onBack;
    }

    public void registerButtons(BaseScreen parent) {
        parent.addObject(buttonHandler);
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Exit);
        buttonTips.add(KeyCode.MENU_SPECIAL, KeyMessages.Tips_Changelog);
        return true;
    }

    @Override
    public void dispose() {
        // Undoes the listener activation done in init.
        InputManager.removeActiveListener(this);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        // The image shows only in the second half of each second of stateTime. For example, 3.7
        // gives 0.7, so it is drawn, while 4.2 gives 0.2, so it is hidden.
        boolean flash = (ScreenUtils.stateTime % 1) > 0.5;
        if (flash) {
            // Width is capped at 170 units. A 300-wide screen gives min(240, 170) = 170, and a
            // 150-wide one gives 120.
            pressStartImage.setScaleFromWidth(Math.min(ScreenUtils.getWidth() * 0.8f, 170));
            FontDraw.lookup(batch)
                    .setPosition(ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() * 0.2f)
                    .setAlign(0)
                    .draw(pressStartImage);
        }
    }

    @Override
    public void hide(BaseScreen parent) {
        removeObject();
        getScreen().removeObject(buttonHandler);
    }

    @Override
    public void init(BaseScreen parent) {
        super.init(parent);
        InputManager.activateListener(this);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses act; releases are ignored but still reported as handled.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_SPECIAL)) {
                openChangelog();
            } else if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                showExitConfirm();
            } else {
                // Any other pressed key counts as "press start".
                onBack.run();
            }
        }
        // Always returns true, so no other listener sees button events while this one is active.
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // The back button gets the touch first. Only when it does not handle it is the release
        // checked.
        if (!buttonHandler.triggerTouch(event)) {
            if (event.isReleased()) {
                // A release inside the 40-by-40 square starting at x = width − 40, y = 0 opens the
                // changelog. Any other release runs onBack.
                if (event.isInBounds(ScreenUtils.getWidth() - 40, 0, 40, 40)) {
                    openChangelog();
                    return true;
                }
                onBack.run();
            }
        }
        return true;
    }

    public void showExitConfirm() {
        getScreen().addObject(new CloseScreenButton("Exit Game?"));
    }

    public final void openChangelog() {
        getScreen().addObject(new ChangelogMessage());
        playSound(Sounds.ui_select);
    }

    @Override
    public void controllerConnected(Controller controller) {
        // Controller and key callbacks are all delegated to NullInputHandler, passing this
        // listener.
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(int key) {
        return NullInputHandler.consumesKeyTyped(this, key);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public byte getLayer() {
        // Draw layer 6 for this screen object.
        return 6;
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }
}
