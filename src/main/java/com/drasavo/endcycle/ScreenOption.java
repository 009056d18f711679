/*
 * A settings entry that sets the game scale. Activating it or pressing menu right steps the scale
 * up, and menu left steps it down. Each step writes the new value to both the settings model and
 * the owning manager right away. Touch input is not handled. When drawn, the entry shows the
 * current scale as text near its right edge, and arrows on either side while it is selected.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

/**
 * The frame buffer's resolution as a multiple of the game's resolution (the game scale), applied
 * at once.
 */
public class ScreenOption extends SettingsOptionItem {
    public static final int MAX_SCALE = 4;

    public ScreenOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager, OptionMessages.Framebuffer, OptionMessages.Framebuffer_Description);
    }

    /**
     * Steps the scale by the amount, wrapping within 1..MAX_SCALE.
     */
    public void shiftScale(int amount) {
        // Converts to a 0-based value, adds the amount, takes a non-negative modulo, then converts
        // back to 1-based. Scale 1 with -1 gives (0 - 1) % 4 = -1, then 3 after adding 4, so the
        // result is 4. Scale 4 with +1 gives 4 % 4 = 0, so the result is 1.
        int scale = ((getSettings().getGameScale() - 1 + amount) % MAX_SCALE + MAX_SCALE) % MAX_SCALE + 1;
        getSettings().setGameScale(scale);
        // Both calls receive the same value, so the stored setting and the owner's scale stay in
        // step.
        getOwner().setGameScale(scale);
    }

    @Override
    public void onActivate() {
        shiftScale(1);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses of menu left or right are handled. Releases and other keys return false.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_LEFT)) {
                shiftScale(-1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                shiftScale(1);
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
    public void drawSelectedTag(DrawBatch b, float x, float y, float w, float h) {
        float endX = x + w - 40, centerY = y + h / 2;
        CColor color = isSelected() ? Colors.highlight : null;
        // The label is the scale followed by x, such as 3x. It is tinted with the highlight colour
        // while selected, and with null otherwise.
        LabelBuilder params = FontDraw.lookup(b).setX(endX).setY(centerY).setIndexAndLength(0).setFont(Fonts.FONT_WHITED).setTint(color).draw(getSettings().getGameScale() + "x");
        if (isSelected()) {
            // One offset serves both arrows, so they sit symmetrically about the label's position
            // at endX.
            float offset = Interpolations.triangleLerpFull(30, 35);
            params.setX(endX + offset).draw(">");
            params.setX(endX - offset).draw("<");
        }
    }
}
