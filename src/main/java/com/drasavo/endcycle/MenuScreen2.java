/*
 * Update drives the states: progress scales the banner in and out, shownTime counts time spent
 * fully open, and end() is the one way into closing. Once remove() reports done, the owner
 * disposes it, which unregisters input, runs each listener once and adds the scheduled follow-up
 * message.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * A message banner over the middle of a screen. It grows in (state 0), stays for its stay time or
 * until skipped by a key or tap (state 1), shrinks away (state 2) and is then finished (state 3),
 * which removes it from the screen. A stay time of 0 keeps it until the code ends it.
 */
public class MenuScreen2 extends BaseScreenObject implements InputListener {
    public static final int STATE_OPENING = 0;
    public static final int STATE_SHOWING = 1;
    public static final int STATE_CLOSING = 2;
    public static final int STATE_DONE = 3;
    public static final float DEFAULT_STAY_TIME = 2f;

    /**
     * Scale of the banner, 0 hidden to 1 full; update raises it while opening and lowers it while
     * closing, and draw multiplies the box by it.
     */
    public final BoundedFloat progress = new BoundedFloat(0, 1, 6);
    public final List<Runnable> disposeListeners = new ArrayList<>();
    public String display;
    public WrappedText text;
    public float stayTime = DEFAULT_STAY_TIME;
    public float shownTime;
    public int state = STATE_OPENING;
    /**
     * Follow-up message added to the same screen on dispose; a later scheduleMessage call replaces
     * an earlier one.
     */
    public MenuScreen2 next;

    public MenuScreen2(LocalizedMessage message, Object... args) {
        this(message.format(args));
    }

    public MenuScreen2(String display) {
        setDisplay(display);
    }

    public void setDisplay(String display) {
        this.display = display;
        // A null display leaves display null but wraps an empty string, at a wrap width of 200.
        this.text = WrappedText.create(Fonts.FONT_WHITED, display == null ? "" : display, 200f);
    }

    public MenuScreen2 setStayTime(float stayTime) {
        this.stayTime = stayTime;
        return this;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Shows the given message once this one is gone, and starts closing this one.
     */
    public void scheduleMessage(MenuScreen2 next) {
        // Stored before end(), so the follow-up is kept even when this message is already closing.
        this.next = next;
        end();
    }

    public MenuScreen2 addDisposeListener(Runnable listener) {
        disposeListeners.add(listener);
        return this;
    }

    /**
     * What a key press or tap does: ends the message.
     */
    public void skip() {
        end();
    }

    /**
     * Starts closing, unless already closing.
     */
    public void end() {
        // Opening or showing move to closing; closing and done stay as they are, so repeated calls
        // change nothing.
        if (state < STATE_CLOSING) {
            setState(STATE_CLOSING);
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        InputManager.activateListener(this);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (state == STATE_OPENING) {
            // When increase reports false the banner is treated as fully open, and the stay timer
            // starts from zero.
            if (!progress.increase(delta)) {
                shownTime = 0;
                setState(STATE_SHOWING);
            }
        } else if (state == STATE_SHOWING) {
            shownTime += delta;
            // A stay time of 0 or less never ends by itself; with 2 seconds and 0.5-second frames,
            // the fourth frame reaches 2 and starts closing.
            if (stayTime > 0 && shownTime >= stayTime) {
                end();
            }
        } else if (state == STATE_CLOSING) {
            // Ending while still opening shrinks from the scale reached so far, not from full
            // size.
            if (!progress.decrease(delta)) {
                setState(STATE_DONE);
            }
        }
    }

    @Override
    public boolean remove() {
        // Reporting true lets the owning manager, such as ObjectManager2, drop and dispose the
        // banner.
        return state == STATE_DONE;
    }

    /**
     * Runs the dispose listeners and brings in the scheduled message.
     */
    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
        for (Runnable listener : disposeListeners) {
            listener.run();
        }
        disposeListeners.clear();
        // The follow-up waits in next if there is no screen, and is cleared once added so it is
        // not added twice.
        if (next != null && getScreen() != null) {
            getScreen().addObject(next);
            next = null;
        }
    }

    @Override
    public byte getLayer() {
        return 16;
    }

    @Override
    public boolean isHidden() {
        return state == STATE_DONE;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float scale = progress.getVal();
        // The box is the text size plus 20 by 14 of margin, scaled by progress and centred on the
        // screen; at progress 0.5 a 100 by 30 text gives a 60 by 22 box.
        float width = (text.getWidth() + 20) * scale;
        float height = (text.getHeight() + 14) * scale;
        float x = (ScreenMetrics.getWidth() - width) * 0.5f;
        float y = (ScreenMetrics.getHeight() - height) * 0.5f;
        batch.setColor(Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, width, height);
        batch.setColor(Color.WHITE);
        // Text appears only in the showing state, so it never draws inside a partly grown box.
        if (state == STATE_SHOWING) {
            FontDraw.lookup(batch).setPosition(ScreenMetrics.getWidth() * 0.5f, ScreenMetrics.getHeight() * 0.5f).setRange(0, 0).draw(text);
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.isPressed() && state == STATE_SHOWING) {
            skip();
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // Only a release while showing skips, so a tap during the grow-in is ignored; true is
        // returned in every state.
        if (event.isUp() && state == STATE_SHOWING) {
            skip();
        }
        return true;
    }

    @Override
    public boolean keyDown(int keyCode) {
        return NullInputHandler.consumesKey(this, keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return NullInputHandler.consumesKeyUp(this, keyCode);
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean handlesKeycode(int keyCode) {
        return NullInputHandler.consumesKeyTyped(this, keyCode);
    }

    @Override
    public boolean priority() {
        return true;
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this, buttonTips);
    }
}
