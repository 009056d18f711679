/*
 * For one menu element, finds the nearest other element in each of the four directions for
 * directional navigation. The constructor captures the element's absolute bounds and runs
 * computeNeighbors over the candidate set. For each direction, computeNeighbors sets anchor
 * fractions that distanceTo reads, and findNeighbor then filters and sorts the candidates and
 * stores the nearest. TEMP_RECT and TEMP_ENTRIES are static scratch shared by every instance, so
 * finders must run one at a time.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Predicate;
import com.drasavo.endcycle.engine.objects.Direction;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

public class MenuNeighborFinder implements Comparator<Map.Entry<MenuElement, Rectangle>> {

    public static final Rectangle TEMP_RECT = new Rectangle();

    public static final Array<Map.Entry<MenuElement, Rectangle>> TEMP_ENTRIES = new Array<>();

    /**
     * This holds at most one entry per direction, and a direction with no qualifying candidate has
     * no entry.
     */
    public final ArrayMap<Direction, MenuElementNeighbor> neighbors;

    public final Rectangle bounds;

    public final MenuElement element;

    public float anchorX;

    public float anchorY;

    public MenuNeighborFinder(MenuElement element, Set<MenuElement> options) {
        this.element = element;
        bounds = getBounds(element);
        neighbors = new ArrayMap<>(4);
        computeNeighbors(options);
    }

    public final void computeNeighbors(Set<MenuElement> options) {
        var optionBounds = collectBounds(options);
        // The anchors must be set before each findNeighbor call, because sorting calls compare,
        // which reads them through distanceTo.
        setAnchorX(1f).setAnchorY(0.5f);
        // LEFT keeps candidates whose right edge is at or left of this element's left edge. The
        // direct filter also requires their vertical span to overlap this element's span.
        // Rectangle.overlaps uses strict comparisons, so spans that only touch do not count.
        findNeighbor(Direction.LEFT, optionBounds, t -> t.x + t.width <= bounds.x, t -> t.overlaps(TEMP_RECT.set(t.x, bounds.y, bounds.width, bounds.height)));
        setAnchorX(0f).setAnchorY(0.5f);
        findNeighbor(Direction.RIGHT, optionBounds, t -> t.x >= bounds.x + bounds.width, t -> t.overlaps(TEMP_RECT.set(t.x, bounds.y, bounds.width, bounds.height)));
        setAnchorX(0.5f).setAnchorY(0f);
        // UP keeps candidates starting at or beyond this element's top edge (y + height). The
        // direct filter requires their horizontal span to overlap this element's span.
        findNeighbor(Direction.UP, optionBounds, t -> t.y >= bounds.y + bounds.height, t -> t.overlaps(TEMP_RECT.set(bounds.x, t.y, bounds.width, bounds.height)));
        setAnchorX(0.5f).setAnchorY(1f);
        findNeighbor(Direction.DOWN, optionBounds, t -> t.y + t.height <= bounds.y, t -> t.overlaps(TEMP_RECT.set(bounds.x, t.y, bounds.width, bounds.height)));
    }

    public final Map<MenuElement, Rectangle> collectBounds(Set<MenuElement> options) {
        // The element itself is excluded. Each candidate gets a new Rectangle in absolute
        // coordinates, and the set guarantees toMap sees no duplicate keys.
        return options.stream()
                .filter(input -> input != element)
                .collect(Collectors.toMap(input -> input, MenuNeighborFinder::getBounds));
    }

    /**
     * Candidates that pass both filters are preferred and recorded with direct set to true. If
     * none pass, candidates passing only the primary filter are used with direct set to false. If
     * still none pass, setNeighbor is not called, and any existing entry for that direction stays.
     */
    public final void findNeighbor(Direction dir, Map<MenuElement, Rectangle> options, Predicate<Rectangle> primaryFilter, Predicate<Rectangle> directFilter) {
        TEMP_ENTRIES.clear();
        var cellDirect = true;
        for (var option : options.entrySet()) {
            if (primaryFilter.evaluate(option.getValue()) && directFilter.evaluate(option.getValue())) {
                TEMP_ENTRIES.add(option);
            }
        }
        if (TEMP_ENTRIES.size == 0) {
            cellDirect = false;
            for (var option : options.entrySet()) {
                if (primaryFilter.evaluate(option.getValue())) {
                    TEMP_ENTRIES.add(option);
                }
            }
        }
        if (TEMP_ENTRIES.size > 0) {
            // The entries are sorted with this finder as the comparator, so index 0 is the
            // candidate nearest under the current anchors.
            TEMP_ENTRIES.sort(this);
            setNeighbor(dir, TEMP_ENTRIES.get(0).getKey(), cellDirect);
        }
    }

    public static Rectangle getBounds(MenuElement option) {
        return new Rectangle(option.getAbsoluteX(), option.getAbsoluteY(), option.getWidth(), option.getHeight());
    }

    /**
     * The distance runs from a point on this element at (1 - anchor) to a point on the neighbor at
     * anchor. For LEFT (anchors 1 and 0.5) that is this element's left-edge midpoint against the
     * candidate's right-edge midpoint. For example, bounds x=100, w=50 and a candidate with x=20,
     * w=40, both at the same height, give a distance of 100 - 60 = 40.
     */
    public float distanceTo(Rectangle neighbor) {
        return Vector2.dst(bounds.x + bounds.width * (1 - anchorX), bounds.y + bounds.height * (1 - anchorY), neighbor.x + neighbor.width * anchorX, neighbor.y + neighbor.height * anchorY);
    }

    public MenuNeighborFinder setAnchorY(float anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    public MenuElementNeighbor getNeighbor(Direction dir) {
        return neighbors.get(dir);
    }

    public void setNeighbor(Direction dir, MenuElement neighbor, boolean direct) {
        // A null neighbor removes the direction's entry instead of storing a null element.
        if (neighbor == null) {
            neighbors.removeKey(dir);
        } else {
            neighbors.put(dir, new MenuElementNeighbor(neighbor, direct));
        }
    }

    public MenuNeighborFinder setAnchorX(float anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    @Override
    public int compare(Map.Entry<MenuElement, Rectangle> o1, Map.Entry<MenuElement, Rectangle> o2) {
        // Ties keep whatever order the entries had before sorting, which comes from iterating the
        // map.
        return java.lang.Float.compare(distanceTo(o1.getValue()), distanceTo(o2.getValue()));
    }

    /**
     * Pairs the chosen element with whether it passed the direct overlap filter. Lombok supplies
     * the getters, the constructor, equals and hashCode.
     */
    @Getter
    @AllArgsConstructor
    @EqualsAndHashCode
    public static class MenuElementNeighbor {

        public final MenuElement element;

        public final boolean direct;

        @Override
        public String toString() {
            return "MenuElementNeighbors.MenuElementNeighbor(element=" + getElement() + ", direct=" + isDirect() + ")";
        }

    }

}
