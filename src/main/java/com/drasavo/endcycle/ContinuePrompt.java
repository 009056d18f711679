/*
 * Waits on its results panel. Once the panel's best animation is done, it draws the key hint and
 * the "Continue" text centred near the bottom. It listens for input from init until dispose. Both
 * handlers return true for every event, ready or not, and done makes proceed fire only once until
 * the next init.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;

/**
 * "Continue" prompt under a results panel. It shows once the panel has finished its reveal; then
 * the select key or a tap runs the action, once.
 */
public class ContinuePrompt extends BaseScreenObject implements InputListener {
    public final ResultsPanel panel;
    public final Runnable action;
    public boolean done;

    public ContinuePrompt(ResultsPanel panel, Runnable action) {
        this.panel = panel;
        this.action = action;
    }

    public boolean isReady() {
        return !done && panel.isBestAnimationDone();
    }

    public void proceed() {
        // Set before the sound and the action, so any input that arrives during or after the
        // action no longer passes isReady.
        done = true;
        playSound(Sounds.ui_select);
        action.run();
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (isReady()) {
            float textX = x + ScreenUtils.getWidth() * 0.5f;
            float textY = y + 15;
            // The key hint sits 30 units left of the text's centre point.
            KeyHintRenderer.drawKeyHint(batch, KeyCode.MENU_SELECT, textX - 30, textY);
            FontDraw.lookup(batch).setPosition(textX, textY).setRange(0, 0).setFont(Fonts.FONT_WHITED).draw("Continue");
        }
    }

    @Override
    public byte getLayer() {
        return 6;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Reset here, so a prompt that is initialised again can fire again.
        done = false;
        InputManager.activateListener(this);
    }

    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
        super.dispose();
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only the press of the select key counts, not its release.
        if (isReady() && event.isPressed() && event.matchesKey(KeyCode.MENU_SELECT)) {
            proceed();
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // A tap fires on release anywhere on screen, since the position is not checked.
        if (isReady() && event.isUp()) {
            proceed();
        }
        return true;
    }
}
