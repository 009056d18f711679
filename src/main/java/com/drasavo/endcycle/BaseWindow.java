/*
 * Runs a modal window's life cycle. init sets up the content, lays it out and registers the window
 * as an active input listener. update drives the slide and the content. close stops input and lets
 * the slide run down until remove reports true. Buttons go first to the focused element if it
 * listens and then to the Layout, which keeps the focus inside the content. Drawing shades the
 * screen in step with the slide and offsets the content until it is fully in.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * A modal window over a screen, holding one content container. While open it takes all input
 * first: the cancel key closes it through onBack, the other keys and touches move and use the focus
 * inside its content. It slides in when added and is removed once it has slid out after close.
 */
public class BaseWindow extends MenuElement implements InputListener {
    public static final float DEFAULT_SHADE = 0.5f;
    public static final float SLIDE_DISTANCE = 20f;

    /**
     * Slide progress, held between 0 (gone) and 1 (in place): update moves it up while open and
     * down once closing.
     */
    public final BoundedFloat transition = new BoundedFloat(0, 1, 6);
    /**
     * Reused by getBounds, so the rectangle it returns changes on the next call.
     */
    public final Rectangle bounds = new Rectangle();
    public final Layout layout = new Layout();
    /**
     * Null until setContent or the first addElement.
     */
    public LayoutContainer root;
    /**
     * Only close sets this and nothing clears it, so a closed window never reopens.
     */
    public boolean closing;

    public BaseWindow() {
        // Layer 14, the same as BackButton's.
        setLayer((byte) 14);
    }

    public void setContent(LayoutContainer content) {
        this.root = content;
        // The content gets this window as parent and becomes the container the Layout moves the
        // focus through.
        content.setParent(this);
        layout.setContainer(content);
    }

    public void setRoot(LayoutContainer root) {
        setContent(root);
    }

    public void setLayout(LayoutContainer root) {
        setContent(root);
    }

    public LayoutContainer getRootElement() {
        return root;
    }

    public Layout getLayout() {
        return layout;
    }

    public Layout getMenu() {
        return layout;
    }

    /**
     * Adds an element to the content, making an empty content container first if there is none;
     * it takes the window's input unless another element already has the focus.
     */
    public <T extends MenuElement> T addElement(T element) {
        if (root == null) {
            setContent(new LayoutContainer());
        }
        // Only the first element added takes the focus; later ones leave it where it is.
        if (layout.getFocus() == null) {
            layout.setFocus(element);
        }
        return root.addChild(element);
    }

    public <T extends MenuElement> T addComponent(T element) {
        return addElement(element);
    }

    public void setFocus(MenuElement element) {
        layout.setFocus(element);
    }

    public void setFocused(MenuElement element) {
        setFocus(element);
    }

    public void setInitialFocus(MenuElement element) {
        setFocus(element);
    }

    /**
     * Starts sliding out and stops taking input; the screen drops the window once it is gone.
     */
    public void close() {
        if (!closing) {
            closing = true;
            // Input stops at once, though the window keeps drawing while it slides out.
            InputManager.removeActiveListener(this);
        }
    }

    public void dismiss() {
        close();
    }

    public void closeDialog() {
        close();
    }

    /**
     * What the close key does: closes the window.
     */
    public void onBack() {
        if (getScreen() != null) {
            // The cancel sound plays only while the window is attached to a screen.
            playSound(Sounds.ui_cancel);
        }
        close();
    }

    public boolean isCloseInput(InputEvent event) {
        return event.isPressed() && event.matchesKey(KeyCode.MENU_CANCEL);
    }

    public float getTransitionProgress() {
        return transition.getVal();
    }

    public void setTransitionSpeed(float speed) {
        transition.setSpeed(speed);
    }

    /**
     * The content's bounds on screen, or the window's own when it has no content.
     */
    public Rectangle getBounds() {
        if (root != null) {
            // The content writes its bounds into the shared rectangle.
            root.getBounds(bounds);
        } else {
            getBounds(bounds);
        }
        return bounds;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        if (root != null) {
            // The content is initialised before the Layout, so the Layout starts with a ready
            // container.
            root.init(screen);
        }
        layout.init(screen);
        // Laid out for the screen as it is now; later changes come through resize.
        resize(ScreenMetrics.getOrientation(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        // Activated before the focus, so a focused list that takes input gets the keys first.
        InputManager.activateListener(this);
        // The content's pinned element is the starting focus when none was given.
        if (layout.getFocus() == null && root != null) layout.setFocus(root.getPinned());
    }

    @Override
    public void show(BaseScreen screen) {
        super.show(screen);
        if (root != null) {
            root.show(screen);
        }
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        if (root != null) {
            root.hide(screen);
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        if (root != null) {
            root.resize(orientation, width, height);
        }
    }

    @Override
    public void update(float delta) {
        // Moves toward 1 while open and toward 0 once closing.
        transition.move(!closing, delta);
        if (root != null) {
            root.update(delta);
        }
        layout.update(delta);
    }

    @Override
    public boolean remove() {
        // Stays true only after close and a full slide out, so closing alone doesn't cut the
        // animation short.
        return closing && transition.atMin();
    }

    @Override
    public boolean isHidden() {
        return super.isHidden() || (closing && transition.atMin());
    }

    @Override
    public void dispose() {
        // Repeats the removal for a window disposed without close, and clears the focus so nothing
        // keeps pointing into the old content.
        InputManager.removeActiveListener(this);
        layout.setFocus(null);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        draw(batch, DEFAULT_SHADE);
    }

    /**
     * Shades the screen behind by the given amount, scaled by the slide, then draws the content
     * sliding up into place.
     */
    public void draw(DrawBatch batch, float shade) {
        float progress = getTransitionProgress();
        batch.drawShade(shade * progress);
        // At progress 0.5 with DEFAULT_SHADE the shade is 0.25 and the content is offset by -10 on
        // y; at 1 it sits in place.
        drawContents(batch, 0, -(1 - progress) * SLIDE_DISTANCE);
    }

    public void drawContents(DrawBatch batch, float x, float y) {
        if (root == null || root.isHidden()) {
            return;
        }
        root.draw(batch, x, y);
        // The focus mark is drawn after the content, so it lies on top of it.
        layout.drawFocused(batch, x, y);
        batch.setColor(Color.WHITE);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (!closing) {
            if (event.isPressed() && isCloseInput(event)) {
                onBack();
            } else if (!(layout.getFocus() instanceof InputListener && ((InputListener) layout.getFocus()).triggerButton(event))) {
                // A focused list or picker takes its own keys first (moves, Special 2); the rest
                // moves the focus.
                layout.triggerButton(event);
            }
        }
        // Always true, so while the window is up no listener below it gets buttons, even during
        // the slide out.
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        if (!closing) {
            // Touches reach the content only while open, but they are consumed either way.
            layout.triggerTouch(event);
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
        // True so the window takes input ahead of the screen beneath it.
        return true;
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this, buttonTips);
    }
}
