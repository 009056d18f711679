/*
 * Keeps one focused element across a screen's container and its extra roots, and steers that focus
 * by input. Every query starts from collectCandidates, which rebuilds the shared candidates list
 * by walking containers down to their visible, selectable leaves, so each call overwrites the
 * list. triggerButton turns the menu keys into a direction for findFocus and the select key into
 * activate on the focus. triggerTouch focuses whatever a touch lands on and then hands the touch
 * to the container and the roots. activate and deactivate register and unregister the layout with
 * InputManager and switch the focus frame on and off.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * Key and controller focus over the selectable elements of a screen's panels. The menu keys move
 * the focus to the nearest element in their direction, select activates the focused element, and
 * touches go to the panels, focusing what they land on. A frame is drawn around the focus.
 */
public class Layout extends BaseScreenObject implements InputListener {
    /**
     * Draw layer returned by getLayer; it is above the layers 4 and 17 used by the other screen
     * objects here.
     */
    public static final byte LAYER = 20;

    /**
     * The main root; it may be null, in which case only elements supply candidates.
     */
    public LayoutContainer container;
    /**
     * Further roots set up by the screen's setupMenu; cleared by reset.
     */
    public final List<MenuElement> elements = new ArrayList<>();
    /**
     * Reused buffer filled by collectCandidates. Callers receive this same list, so a list held
     * across another call changes under them.
     */
    public final List<MenuElement> candidates = new ArrayList<>();
    /**
     * Scratch rectangles filled by getBounds in findFocus and drawFocused, so no rectangle is
     * allocated per move or per frame.
     */
    public final Rectangle bounds = new Rectangle();
    public final Rectangle other = new Rectangle();
    /**
     * The element that has focus; setFocus keeps this field in step with each element's own
     * focused flag.
     */
    public MenuElement focused;
    /**
     * Set from outside; it is framed only while nothing is focused.
     */
    public MenuElement hovered;
    /**
     * When set, only this controller's buttons move and use the focus.
     */
    public Controller controller;
    /**
     * True between activate and deactivate. isHidden returns its opposite, so the frame is drawn
     * only while the layout is active.
     */
    public boolean active;
    /**
     * Accumulated seconds that drive the pulse of the frame in drawFocused.
     */
    public float time;

    public Layout() {
    }

    public Layout(LayoutContainer container) {
        this.container = container;
    }

    public void setContainer(LayoutContainer container) {
        this.container = container;
    }

    /**
     * Forgets the roots added by addAll, setElements and setPanels; the container stays.
     */
    public void reset() {
        elements.clear();
    }

    /**
     * Skips nulls and roots already present, so adding the same root twice keeps it once.
     */
    public void addAll(MenuElement... roots) {
        for (MenuElement root : roots) {
            if (root != null && !elements.contains(root)) {
                elements.add(root);
            }
        }
    }

    /**
     * Replaces the roots rather than adding to them.
     */
    public void setElements(MenuElement... roots) {
        reset();
        addAll(roots);
    }

    public void setPanels(MenuElement... panels) {
        setElements(panels);
    }

    /**
     * Fits the containers around their children again.
     */
    public void arrange() {
        // The container is reset first, then each root in the order it was added.
        if (container != null) {
            container.onReset();
        }
        for (MenuElement element : elements) {
            element.onReset();
        }
    }

    /**
     * Moves the focus off an element that can no longer take it, to the container's pinned element
     * or else the first selectable one.
     */
    public void refresh() {
        // With nothing focused this does nothing; it only repairs a focus that is now hidden or
        // can no longer be reached.
        List<MenuElement> list = collectCandidates();
        if (focused != null && !list.contains(focused)) {
            MenuElement pinned = container == null ? null : container.getPinned();
            // Example: if the focused button was hidden and the container pins a button that is
            // still visible, that button takes focus. With no pin, the first candidate takes it,
            // and with no candidates the focus becomes null.
            setFocus(pinned != null && list.contains(pinned) ? pinned : (list.isEmpty() ? null : list.get(0)));
        }
    }

    /**
     * The selectable, visible elements under the container and the roots; containers are entered,
     * not focused.
     */
    public List<MenuElement> collectCandidates() {
        // Clearing first makes the list a fresh snapshot. The container's leaves come before the
        // roots, so list.get(0) favours the container.
        candidates.clear();
        if (container != null) {
            collect(container);
        }
        for (MenuElement element : elements) {
            collect(element);
        }
        return candidates;
    }

    public void collect(MenuElement element) {
        // The contains check drops an element reached twice, for example a root that also sits
        // inside the container. A hidden container hides its whole subtree.
        if (element.isHidden() || candidates.contains(element)) {
            return;
        }
        if (element instanceof LayoutContainer) {
            for (MenuElement child : ((LayoutContainer) element).getChildren()) {
                collect(child);
            }
        } else if (element.isSelectable()
                && !(element instanceof BaseListScreen && !((BaseListScreen<?>) element).isSelectable2())) {
            candidates.add(element);
        }
    }

    /**
     * getFocus and getFocused return the same field. setFocused, focus and select all go through
     * setFocus.
     */
    public MenuElement getFocus() {
        return focused;
    }

    public MenuElement getFocused() {
        return focused;
    }

    public void setFocus(MenuElement element) {
        // Setting the element that already has focus does nothing, so its setFocused(true) is not
        // called again.
        if (focused == element) {
            return;
        }
        MenuElement previous = focused;
        // The field changes before the callbacks run, so an element reacting to losing focus
        // already sees the new focus.
        focused = element;
        if (previous != null) {
            previous.setFocused(false);
        }
        if (element != null) {
            element.setFocused(true);
        }
    }

    public void setFocused(MenuElement element) {
        setFocus(element);
    }

    public void focus(MenuElement element) {
        setFocus(element);
    }

    public void select(MenuElement element) {
        setFocus(element);
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void setHovered(MenuElement hovered) {
        this.hovered = hovered;
    }

    /**
     * Whether the focus can move further in the given direction; the key that asks is then left to
     * triggerButton, which makes the move once.
     */
    public boolean moveFocus(Direction direction) {
        // Runs a full findFocus and discards the result, so it costs as much as a real move.
        return findFocus(direction) != null;
    }

    /**
     * The nearest candidate whose centre lies in the given direction, measured from the focused
     * element's centre; with nothing focused, the first candidate. Null when there is none.
     */
    public MenuElement findFocus(Direction direction) {
        List<MenuElement> list = collectCandidates();
        // A stale focus that is no longer a candidate yields the first candidate, whatever the
        // direction.
        if (focused == null || !list.contains(focused)) {
            return list.isEmpty() ? null : list.get(0);
        }
        focused.getBounds(bounds);
        float cx = bounds.x + bounds.width * 0.5f;
        float cy = bounds.y + bounds.height * 0.5f;
        MenuElement best = null;
        float bestScore = Float.MAX_VALUE;
        for (MenuElement candidate : list) {
            if (candidate == focused) {
                continue;
            }
            candidate.getBounds(other);
            float dx = other.x + other.width * 0.5f - cx;
            float dy = other.y + other.height * 0.5f - cy;
            float along;
            float across;
            // UP takes dy as it is, so y grows upwards here. RIGHT, and any direction not listed,
            // falls to the default case.
            switch (direction) {
                case UP: along = dy; across = dx; break;
                case DOWN: along = -dy; across = dx; break;
                case LEFT: along = -dx; across = dy; break;
                default: along = dx; across = dy; break;
            }
            // Candidates level with the focus or behind it are ignored, so a move at the edge
            // finds nothing and the focus stays where it is.
            if (along <= 0) {
                continue;
            }
            // Sideways distance counts double, so the element straight ahead wins over a nearer
            // one off to the side.
            float score = along + Math.abs(across) * 2;
            // Example moving RIGHT from a centre at (0,0): a candidate at (100,10) scores
            // 100+20=120 and beats one at (40,50), which scores 40+100=140.
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Advances the pulse of the focus frame.
     */
    public void advance(float delta) {
        // Called each frame through update with that frame's delta.
        time += delta;
    }

    @Override
    public void update(float delta) {
        advance(delta);
    }

    /**
     * Takes input and shows the focus frame; the focused element takes its input again.
     */
    public void activate() {
        // Registers with InputManager even if the layout is already active. The focused element is
        // told again, so it can take back the input it released in deactivate.
        active = true;
        InputManager.activateListener(this);
        if (focused != null) {
            focused.setFocused(true);
        }
    }

    /**
     * Focuses the element and activates it, as the select key would.
     */
    public boolean activate(MenuElement element) {
        setFocus(element);
        // Returns whatever the element's activate reports. The element is dereferenced, so it must
        // not be null.
        return element.activate();
    }

    /**
     * Releases input and hides the focus frame; the focus itself is kept, but the focused element
     * loses focus too, so it releases its input (a list its selection).
     */
    public void deactivate() {
        active = false;
        InputManager.removeActiveListener(this);
        if (focused != null) {
            focused.setFocused(false);
        }
    }

    /**
     * show() and hide() without a screen only call activate and deactivate.
     */
    public void show() {
        activate();
    }

    public void hide() {
        deactivate();
    }

    @Override
    public void show(BaseScreen screen) {
        // Showing with a screen does not activate the layout, so activate must be called
        // separately. hide(screen), by contrast, does deactivate.
        super.show(screen);
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        deactivate();
    }

    @Override
    public void dispose() {
        // Only unregisters from input; the focus and the roots stay as they are.
        InputManager.removeActiveListener(this);
    }

    @Override
    public byte getLayer() {
        return LAYER;
    }

    @Override
    public boolean isHidden() {
        return !active;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        drawFocused(batch, offsetX, offsetY);
    }

    /**
     * Frames the focused element, or else the hovered one, with a pulsing outline.
     */
    public void drawFocused(DrawBatch batch, float offsetX, float offsetY) {
        // The hovered element is framed only when nothing has focus.
        MenuElement target = focused != null ? focused : hovered;
        if (target == null || target.isHidden()) {
            return;
        }
        target.getBounds(bounds);
        // Alpha swings between 0.6 and 1.0 as abs(sin(4t)), about 1.27 pulses a second. At t=0 it
        // is 0.6, and at t≈0.39 s it peaks at 1.0.
        float alpha = 0.6f + 0.4f * (float) Math.abs(Math.sin(time * 4));
        Color c = Colors.highlight;
        // The outline sits one pixel outside the element on each side, hence the -1 on position
        // and the +2 on size.
        batch.drawRect(bounds.x + offsetX - 1, bounds.y + offsetY - 1, bounds.width + 2, bounds.height + 2, c.r, c.g, c.b, alpha);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Releases are ignored. When a controller is bound, events from any other device pass
        // through unhandled.
        if (!event.isPressed() || (controller != null && event.getController() != controller)) {
            return false;
        }
        Direction direction = null;
        if (event.is(KeyCode.MENU_UP)) {
            direction = Direction.UP;
        } else if (event.is(KeyCode.MENU_DOWN)) {
            direction = Direction.DOWN;
        } else if (event.is(KeyCode.MENU_LEFT)) {
            direction = Direction.LEFT;
        } else if (event.is(KeyCode.MENU_RIGHT)) {
            direction = Direction.RIGHT;
        }
        // A direction with no target returns false, leaving the key unconsumed.
        if (direction != null) {
            MenuElement next = findFocus(direction);
            if (next != null) {
                setFocus(next);
                // The navigate sound plays only while the layout is attached to a screen.
                if (getScreen() != null) {
                    playSound(Sounds.ui_navigate);
                }
                return true;
            }
            return false;
        }
        // Select is ignored when nothing is focused or the focus is hidden; otherwise the
        // element's answer decides whether the event is consumed.
        if (event.is(KeyCode.MENU_SELECT) && focused != null && !focused.isHidden()) {
            return focused.activate();
        }
        return false;
    }

    /**
     * Gives the touch to the panels; a touch going down on a candidate also focuses it.
     */
    @Override
    public boolean triggerTouch(TouchEvent event) {
        // Only a press moves the focus. The first candidate containing the point wins, in
        // collectCandidates order.
        if (event.isDown()) {
            for (MenuElement candidate : collectCandidates()) {
                if (candidate.containsPoint(event.x, event.y)) {
                    setFocus(candidate);
                    break;
                }
            }
        }
        // The container is offered the touch before any root.
        if (container != null && !container.isHidden() && container.handleInput(event)) {
            return true;
        }
        for (MenuElement element : elements) {
            // Roots whose parent is the container are skipped, because the container already
            // offered them the touch.
            if (element.getParent() != container && !element.isHidden() && element.handleInput(event)) {
                return true;
            }
        }
        return false;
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
