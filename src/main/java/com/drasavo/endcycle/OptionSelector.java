/*
 * Keeps an index into a list of values and turns activation and touches into moves of that index.
 * Every move goes through moveSelection, which computes the new index, tells both kinds of
 * listener and plays the navigate sound, while setValue and setOptions change the index quietly.
 * The draw lays out title, arrows and value as fractions of the element's width, and a painter,
 * when set, draws the value in place of its toString.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled value cycler: a title on the left and the chosen option between two arrows. Select or
 * a tap on the right half moves to the next option, a tap on the left half to the previous one;
 * both wrap around unless looping is off. Listeners hear of every change.
 */
public class OptionSelector<T> extends MenuElement {

    /**
     * Hears the selector and its new value.
     */
    public interface ChangeListener<T> {
        void onChange(OptionSelector<T> selector, T value);
    }

    /**
     * Hears the index and value of the new option.
     */
    public interface IndexListener<T> {
        void onChange(int index, T value);
    }

    public final Button title = new Button();
    public final List<ChangeListener<T>> listeners = new ArrayList<>();
    /**
     * Can be replaced at any time. selectedIndex is not checked against it, and getValue gives
     * null when the index is out of range.
     */
    public List<T> options;
    public int selectedIndex;
    public Selector<T> painter;
    public IndexListener<T> indexListener;
    public AnimatedDrawable background = Colors.panel;
    /**
     * Only isSelectable reads this; activate and touch input check isEnabled alone.
     */
    public boolean selectable = true;
    public boolean centered;
    /**
     * Whether moving past the last option comes back to the first (and the other way round).
     */
    public boolean looping = true;

    public OptionSelector() {
        this(Collections.emptyList());
    }

    public OptionSelector(List<T> options) {
        this.options = options;
        // The title is drawn on top of this element's own background, so it gets none of its own
        // and keeps its text left-aligned.
        title.setBackground((AnimatedDrawable) null);
        title.setCentered(false);
        setWidth(140);
        setHeight(25);
    }

    public List<T> getOptions() {
        return options;
    }

    /**
     * Takes new options, keeping the chosen value when it is among them.
     */
    public OptionSelector<T> setOptions(List<T> options) {
        T value = getValue();
        // A null list becomes the empty list, so later isEmpty checks need no null guard.
        this.options = options == null ? Collections.emptyList() : options;
        int index = this.options.indexOf(value);
        // Example: with options A, B, C and B chosen, new options C, B give index 1 and keep B.
        // New options D, E give -1, which is clamped to 0, so D is chosen. No listener is told.
        selectedIndex = Math.max(index, 0);
        return this;
    }

    public Button getTitle() {
        return title;
    }

    public OptionSelector<T> setLabel(String label) {
        title.setText(label);
        return this;
    }

    public OptionSelector<T> setTitle(String label) {
        return setLabel(label);
    }

    public OptionSelector<T> setText(String label) {
        return setLabel(label);
    }

    public OptionSelector<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public boolean isSelectable() {
        return selectable && isEnabled();
    }

    public OptionSelector<T> setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public OptionSelector<T> setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public OptionSelector<T> setBackground(AnimatedDrawable background) {
        this.background = background;
        return this;
    }

    public OptionSelector<T> setRenderer(Selector<T> painter) {
        this.painter = painter;
        return this;
    }

    public OptionSelector<T> setPainter(Selector<T> painter) {
        return setRenderer(painter);
    }

    public OptionSelector<T> setSelector(Selector<T> painter) {
        return setRenderer(painter);
    }

    public OptionSelector<T> addListener(ChangeListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    public OptionSelector<T> onChange(ChangeListener<T> listener) {
        return addListener(listener);
    }

    public OptionSelector<T> setChangeListener(IndexListener<T> listener) {
        this.indexListener = listener;
        return this;
    }

    public OptionSelector<T> setCallback(IndexListener<T> listener) {
        return setChangeListener(listener);
    }

    public T getValue() {
        return options == null || selectedIndex < 0 || selectedIndex >= options.size() ? null : options.get(selectedIndex);
    }

    public T getSelected() {
        return getValue();
    }

    /**
     * Chooses the given option without telling the listeners; a value not among the options
     * leaves the choice as it is.
     */
    public void setValue(T value) {
        int index = options.indexOf(value);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setSelected(T value) {
        setValue(value);
    }

    public void select(T value) {
        setValue(value);
    }

    /**
     * Moves by the given number of options, wrapping, and tells the listeners.
     */
    public void moveSelection(int offset) {
        // With no options nothing moves, and no listener or sound fires.
        if (options.isEmpty()) {
            return;
        }
        // Java's % keeps the sign of the left side, hence the size is added before the second %.
        // With three options, index 0 and offset -1 give (-1 + 3) % 3 = 2. Without looping the
        // index is clamped: index 2 and offset +1 stay at 2.
        selectedIndex = looping ? ((selectedIndex + offset) % options.size() + options.size()) % options.size()
                : Math.max(0, Math.min(options.size() - 1, selectedIndex + offset));
        // Listeners are told even when clamping left the index unchanged. ChangeListeners run in
        // the order they were added, then the single IndexListener.
        T value = getValue();
        for (ChangeListener<T> listener : listeners) {
            listener.onChange(this, value);
        }
        if (indexListener != null) {
            indexListener.onChange(selectedIndex, value);
        }
        if (getScreen() != null) {
            playSound(Sounds.ui_navigate);
        }
    }

    @Override
    public boolean activate() {
        // Checks enabled, not selectable. A disabled or empty selector plays the error sound and
        // reports the activation as not handled.
        if (!isEnabled() || options.isEmpty()) {
            if (getScreen() != null) {
                playSound(Sounds.ui_error);
            }
            return false;
        }
        moveSelection(1);
        return true;
    }

    @Override
    public boolean handleInput(TouchEvent touch) {
        if (touch.isConsumed() || !containsPoint(touch.x, touch.y)) {
            return false;
        }
        if (touch.isUp() && isEnabled() && !options.isEmpty()) {
            // Only the release moves the selection. Example: absolute x 100 and width 140 put the
            // split at 170, so a release at 150 steps back and one at 170 or more steps forward.
            moveSelection(touch.x < getAbsoluteX() + getWidth() * 0.5f ? -1 : 1);
        }
        // Every touch inside the bounds is claimed, even a press or a touch on a disabled
        // selector, so elements underneath never get it.
        return true;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        title.init(screen);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = computeX() + offsetX;
        float y = computeY() + offsetY;
        float width = getWidth();
        float height = getHeight();
        if (background != null) {
            // Focus wins over disabled: a focused but disabled selector still gets the highlight
            // tint.
            batch.setColor(isFocused() ? Colors.highlight : (isEnabled() ? Colors.panelColor : Colors.inactive));
            background.drawBox(batch, x, y, width, height);
            batch.setColor(Color.WHITE);
        }
        // Without a title the value sits at the middle. With one, the title takes the left 40% and
        // the value moves to 70%.
        float valueX = x + width * 0.5f;
        if (title.getLabel() != null) {
            title.setWidth(width * 0.4f).setHeight(height);
            title.draw(batch, x, y);
            valueX = x + width * 0.7f;
        }
        float centerY = y + height * 0.5f + 1;
        // The left arrow sits a quarter width left of the value. At width 140 with a title, the
        // value is at 98 and the arrow at 98 - 35 + 4 = 67; without a title it is at 70 - 35 + 4 =
        // 39. The right arrow is always 4 in from the right edge.
        FontDraw.lookup(batch).setPosition(valueX - width * 0.25f + 4, centerY).setRange(-1, 0).setFont(Fonts.FONT_WHITED).draw("<");
        FontDraw.lookup(batch).setPosition(x + width - 4, centerY).setRange(1, 0).setFont(Fonts.FONT_WHITED).draw(">");
        T value = getValue();
        LabelBuilder label = FontDraw.lookup(batch).setPosition(valueX, centerY).setRange(0, 0).setFont(Fonts.FONT_WHITED);
        // A painter is only called with a non-null value, so an empty selector draws nothing
        // beside its arrows; the plain path shows "-" instead.
        if (painter != null) {
            if (value != null) {
                painter.paint(value, label);
            }
        } else {
            label.draw(value == null ? "-" : value.toString());
        }
    }
}
