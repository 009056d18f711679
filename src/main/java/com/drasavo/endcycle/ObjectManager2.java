/*
 * Owns the screen's element array and its layer renderers. Add and remove pair each element's init
 * with a resize and, while the screen is shown, with show and hide; removal always disposes and
 * posts an event. Update runs the renderers, then each element on a snapshot, removing those that
 * report done; draw sorts and walks the layers so renderers wrap each one.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.events.EventType;

import java.util.Comparator;

/**
 * The elements of one screen: adds and removes them (init, show, hide and dispose at the right
 * times), updates them, drops those whose remove() reports true, and draws them ordered by layer
 * and comparison key, with the screen's layer renderers drawn around each layer.
 */
public class ObjectManager2 {
    /**
     * Lower layers first; within a layer, lower comparison keys first.
     */
    public static final Comparator<ScreenElement> DRAW_ORDER = (a, b) -> {
        // A layer 0 element at key 5 draws after one at key 2 but before any layer 1 element.
        int byLayer = Byte.compare(a.getLayer(), b.getLayer());
        return byLayer != 0 ? byLayer : Float.compare(a.getComparisonKey(), b.getComparisonKey());
    };

    public final BaseScreen screen;
    public final Array<ScreenElement> objects = new Array<>();
    public final Array<LayerRenderer> layers = new Array<>();
    /**
     * Copy iterated by update, so elements may add or remove elements while being updated.
     */
    public final Array<ScreenElement> updating = new Array<>();
    public boolean shown;

    public ObjectManager2(BaseScreen screen) {
        this.screen = screen;
    }

    public <T extends ScreenElement> T add(T object) {
        // Duplicates are checked by identity and ignored, so an element is never initialised
        // twice.
        if (object != null && !objects.contains(object, true)) {
            objects.add(object);
            object.init(screen);
            // Laid out for the screen as it is now; later changes come through onOrientationChange.
            object.resize(ScreenMetrics.getOrientation(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
            if (shown) {
                // Elements added while hidden get show later, through show().
                object.show(screen);
            }
            screen.post(EventType.OBJECT_ADDED, object);
        }
        return object;
    }

    public boolean remove(ScreenElement object) {
        if (object == null || !objects.removeValue(object, true)) {
            return false;
        }
        // hide runs only if show did, keeping the two paired; dispose runs every time.
        if (shown) {
            object.hide(screen);
        }
        object.dispose();
        screen.post(EventType.OBJECT_REMOVED, object);
        return true;
    }

    public <T extends ScreenElement> T find(Class<T> type) {
        // Returns the first match in the array's current order, which is draw order after any
        // draw.
        for (ScreenElement object : objects) {
            if (type.isInstance(object)) {
                return type.cast(object);
            }
        }
        return null;
    }

    public ScreenElement getObject(String id) {
        for (ScreenElement object : objects) {
            // A null id matches nothing.
            if (id != null && id.equals(object.getName())) {
                return object;
            }
        }
        return null;
    }

    public Array<ScreenElement> getObjects() {
        return objects;
    }

    public void addLayer(LayerRenderer layer) {
        if (layer != null && !layers.contains(layer, true)) {
            layers.add(layer);
        }
    }

    public void removeLayer(LayerRenderer layer) {
        layers.removeValue(layer, true);
    }

    public void update(float delta) {
        for (LayerRenderer layer : layers) {
            layer.update(delta);
        }
        updating.clear();
        // Elements added during this pass are not in the snapshot and are first updated next
        // frame.
        updating.addAll(objects);
        for (ScreenElement object : updating) {
            // An element removed by another during this frame is not updated again.
            if (objects.contains(object, true)) {
                object.update(delta);
                // Checked right after the element's own update, so an element that finishes is
                // disposed in the same frame.
                if (object.remove()) {
                    remove(object);
                }
            }
        }
        updating.clear();
    }

    /**
     * Without layer renderers the elements are drawn in order; with them, every layer value is
     * visited so a renderer sees its layers even where no element sits.
     */
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        objects.sort(DRAW_ORDER);
        if (layers.size == 0) {
            for (ScreenElement object : objects) {
                if (!object.isHidden()) {
                    object.draw(batch, offsetX, offsetY);
                }
            }
            return;
        }
        // After sorting, elements sit in ascending layer, and next only moves forward through
        // them, so each is drawn once at its layer; a hidden element still advances it.
        int next = 0;
        // All 256 byte values are visited; for a banner at layer 16 the renderers have already
        // drawn layers -128 to 16 beneath it, and their overlay for 16 comes over it.
        for (int layer = Byte.MIN_VALUE; layer <= Byte.MAX_VALUE; layer++) {
            for (LayerRenderer renderer : layers) {
                renderer.drawLayer(batch, (byte) layer);
            }
            while (next < objects.size && objects.get(next).getLayer() == layer) {
                ScreenElement object = objects.get(next++);
                if (!object.isHidden()) {
                    object.draw(batch, offsetX, offsetY);
                }
            }
            for (LayerRenderer renderer : layers) {
                renderer.drawOverlay(batch, (byte) layer);
            }
        }
    }

    public void show() {
        shown = true;
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).show(screen);
        }
    }

    public void hide() {
        shown = false;
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).hide(screen);
        }
    }

    public void clear() {
        while (objects.size > 0) {
            // Removes from the end until empty, so elements that another's dispose adds during
            // clearing are removed as well.
            remove(objects.peek());
        }
    }

    public void onOrientationChange(Input.Orientation orientation, int width, int height) {
        for (int i = 0; i < objects.size; i++) {
            objects.get(i).resize(orientation, width, height);
        }
    }
}
