/*
 * Subclasses supply the list of values, the getter and setter for the current one, and a title and
 * description for each value; this class does the cycling. shiftValue finds the current value,
 * steps with wrap-around, stores the new value and refreshes the labels, and the left and right
 * keys and activation all call it. updateLabel also runs at construction and whenever the parent
 * screen is set.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

import java.util.List;

/**
 * Settings entry that cycles a setting through a list of values with left and right (or
 * activation); title and description follow the current value, and an optional value text is
 * drawn at the right between arrows.
 */
public abstract class ThemedOption<T> extends SettingsOptionItem {
    public LocalizedMessage valueText;

    public ThemedOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager, null, null);
        updateLabel();
    }

    public abstract List<T> getValues();

    public abstract T getValue();

    public abstract void setValue(T value);

    public abstract LocalizedMessage getTitle(T value);

    public abstract LocalizedMessage getDescription(T value);

    public void setValueText(LocalizedMessage valueText) {
        this.valueText = valueText;
    }

    /**
     * Title and description of the current value; the value text is cleared for subclasses to set.
     */
    public void updateLabel() {
        T value = getValue();
        setTitle(getTitle(value));
        setDescription(getDescription(value));
        // Cleared on every update, so a subclass's value text must be set after this call.
        setValueText(null);
    }

    /**
     * Moves to the next (1) or previous (-1) value, wrapping at the ends of the list.
     */
    public void shiftValue(int direction) {
        List<T> values = getValues();
        if (values.isEmpty()) return;
        // indexOf uses equals; a current value missing from the list gives -1, so stepping forward
        // lands on the first value.
        int index = values.indexOf(getValue());
        // Adding the size before the second modulo keeps the index non-negative: with 3 values,
        // going back from index 0 gives (-1 % 3 + 3) % 3 = 2, the last value.
        setValue(values.get(((index + direction) % values.size() + values.size()) % values.size()));
        updateLabel();
        // No sound plays before the option is on a screen.
        if (getParentScreen() != null) getParentScreen().playSound(Sounds.ui_select);
    }

    @Override
    public void setParentScreen(BaseScreen parentScreen) {
        super.setParentScreen(parentScreen);
        updateLabel();
    }

    @Override
    public void onActivate() {
        shiftValue(1);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses count; releases and other keys return false as unhandled.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_LEFT)) {
                shiftValue(-1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                shiftValue(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }

    @Override
    public void drawSelectedTag(DrawBatch batch, float x, float y, float width, float height) {
        if (valueText == null) {
            super.drawSelectedTag(batch, x, y, width, height);
            return;
        }
        float endX = x + width - 40, centerY = y + height * 0.5f;
        CColor color = isSelected() ? Colors.highlight : null;
        LabelBuilder label = FontDraw.lookup(batch).setX(endX).setY(centerY).setIndexAndLength(0)
                .setFont(Fonts.FONT_WHITED).setTint(color).draw(valueText.format());
        if (isSelected()) {
            // The same offset is added for ">" and subtracted for "<", so the arrows stay mirrored
            // around the value text.
            float offset = Interpolations.triangleLerpFull(30, 35);
            label.setX(endX + offset).draw(">");
            label.setX(endX - offset).draw("<");
        }
    }
}
