/*
 * Puts a gate in front of another screen element's update and passes every other call straight
 * through. The wrapper therefore draws, sorts, layers and reports hidden or removable exactly as
 * the wrapped element does. Only dispose takes a wrapper out of the registry; remove() returning
 * true leaves it listed.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.utils.java.Supplier;

import java.util.List;

/**
 * Wraps a pausable screen element: it is updated only while the check reports true, and drawn
 * always. The wrapper lists itself in the registry until it is disposed.
 */
public class ObjectWrapper2 implements ScreenElement {
    public final List<ObjectWrapper2> registry;
    public final Supplier<Boolean> check;
    public final ScreenElement wrapped;

    public ObjectWrapper2(List<ObjectWrapper2> registry, Supplier<Boolean> check, ScreenElement wrapped) {
        this.registry = registry;
        this.check = check;
        this.wrapped = wrapped;
        // Constructing a wrapper is enough to list it, with no separate register step. The same
        // list instance is used again in dispose.
        registry.add(this);
    }

    public ScreenElement getWrapped() {
        return wrapped;
    }

    @Override
    public void update(float delta) {
        // The check is asked on every frame. While it is false, the skipped delta is not stored,
        // so the wrapped element's time stands still rather than catching up later.
        if (check.get()) {
            wrapped.update(delta);
        }
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        wrapped.draw(batch, x, y);
    }

    @Override
    public void dispose() {
        // The wrapper leaves the registry before the wrapped element is disposed, so anything
        // walking the registry stops seeing it before its content is released.
        registry.remove(this);
        wrapped.dispose();
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
        wrapped.resize(orientation, w, h);
    }

    @Override
    public void show(BaseScreen screen) {
        wrapped.show(screen);
    }

    @Override
    public void hide(BaseScreen screen) {
        wrapped.hide(screen);
    }

    @Override
    public void init(BaseScreen screen) {
        wrapped.init(screen);
    }

    @Override
    public String getName() {
        return wrapped.getName();
    }

    @Override
    public byte getLayer() {
        return wrapped.getLayer();
    }

    @Override
    public float getComparisonKey() {
        return wrapped.getComparisonKey();
    }

    @Override
    public boolean remove() {
        return wrapped.remove();
    }

    @Override
    public boolean isHidden() {
        return wrapped.isHidden();
    }
}
