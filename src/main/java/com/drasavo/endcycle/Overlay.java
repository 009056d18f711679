/*
 * Holds a screen's widgets in one list whose order drives everything: touches are offered in that
 * order and drawing happens in that order. Each lifecycle call runs the base object's own handling
 * first, then passes to every widget. Each widget's shown state and slide position decide whether
 * it is drawn and whether it takes touches.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of widgets a screen shows over its content, such as a battle's HUD: it slides them in
 * and out with the screen, draws them, and hands them the screen's buttons and touches.
 */
public abstract class Overlay<T extends BaseScreen> extends BaseScreenObject {
    public final T target;
    public final List<Widget> elements = new ArrayList<>();

    public Overlay(T target) {
        this.target = target;
    }

    public T getTarget() {
        return target;
    }

    @Override
    public T getScreen() {
        return target;
    }

    public List<Widget> getElements() {
        return elements;
    }

    public List<Widget> getWidgets() {
        return elements;
    }

    /**
     * Every widget hears every button.
     */
    public void handleButton(InputEvent event) {
        for (Widget widget : elements) {
            // Buttons are not filtered by isShown, so a hidden widget has to ignore any button it
            // should not act on by itself.
            widget.handleButton(event);
        }
    }

    /**
     * The first widget that takes the touch stops the others from seeing it.
     */
    public boolean handleTouch(TouchEvent event) {
        for (Widget widget : elements) {
            // Hidden widgets never see touches. An earlier widget in the list wins over a later
            // one that overlaps it.
            if (widget.isShown() && widget.handleTouch(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show(BaseScreen screen) {
        // The base object is shown first, then every widget is made visible; hide does the same in
        // reverse visibility.
        super.show(screen);
        for (Widget widget : elements) {
            widget.setVisible(true);
        }
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        for (Widget widget : elements) {
            widget.setVisible(false);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        for (Widget widget : elements) {
            // Every widget advances on each frame, shown or not, so a hidden one keeps moving
            // until it reaches its limit.
            widget.advance(delta);
        }
    }

    /**
     * A widget that is not shown is drawn until it has slid out.
     */
    @Override
    public void draw(DrawBatch batch, float x, float y) {
        for (Widget widget : elements) {
            if (widget.isShown() || !widget.isAtLimit()) {
                widget.draw(batch, x, y);
            }
        }
    }

    @Override
    public byte getLayer() {
        // The layer is fixed at 12, and isHidden and remove always report false, so the overlay
        // itself stays in place while only its widgets come and go.
        return 12;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        return false;
    }
}
