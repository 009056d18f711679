package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Volume is shown as 8 discrete steps. The stored value lies in 0..1, and a level is value times
 * 8, truncated.
 */
public abstract class VolumeSlider extends SettingsOptionItem {
    public static final float maxVolume = 8;
    public final Drawable[] filledIcons;
    public final Drawable[] emptyIcons;
    public float sliderX;

    public VolumeSlider(SettingsModel model, SettingsManager manager, LocalizedMessage label, LocalizedMessage help) {
        super(model, manager, label, help);

        filledIcons = DrawableSets.volumeOnFrames();
        emptyIcons = DrawableSets.volumeOffFrames();
    }

    @Override
    public void onActivate() {

    }

    @Override
    public boolean triggerTouch(TouchEvent e) {
        return false;
    }

    /**
     * Touches left of center minus 24 are ignored. A touch in the 48-wide span after that lowers
     * the volume, and anything further right raises it.
     */
    @Override
    public void activate(float a, float b) {
        float center = sliderX - 65;
        if (a > center - 24) {
            if (a < center - 24 + 48) {
                decrease();
            } else {
                increase();
            }
        }
    }

    public abstract void applyValue(float value);

    @Override
    public void drawSelectedTag(DrawBatch b, float x, float y, float width, float height) {
        // The width from the last draw is kept so activate can locate the slider, so activate
        // relies on drawSelectedTag having run first.
        sliderX = width;
        final int volume = getLevel();
        final float drawX = x + width - 65;
        final float centerY = y + height * 0.5f;
        for (int i = 0; i < maxVolume; i++) {
            (i < volume ? filledIcons : emptyIcons)[i].draw(b, drawX + (i * 6), centerY - 8, -1, -1);
        }

        if (isSelected()) {
            float centerX = drawX + 24;
            LabelBuilder inf = FontDraw.lookup(b).setY(centerY).setIndexAndLength(0).setFont(Fonts.FONT_WHITED).setTint(Colors.selectedColor);
            float offset = Interpolations.triangleLerpFull(30, 34);
            inf.setX(centerX + offset).draw(">");
            inf.setX(centerX - offset).draw("<");
        }
    }

    @Override
    public boolean triggerButton(InputEvent e) {
        if (e.isPressed()) {
            if (e.matchesKey(KeyCode.MENU_RIGHT)) {
                increase();
                return true;
            } else if (e.matchesKey(KeyCode.MENU_LEFT)) {
                decrease();
                return true;
            }
        }
        return false;
    }

    public void setValue(float level) {
        applyValue(level);
        getParentScreen().playSound(Sounds.ui_select);
    }

    public abstract float getValue();

    public int getLevel() {
        // Truncation rounds down, so a value of 0.49 gives level 3, not 4.
        return (int) (getValue() * maxVolume);
    }

    /**
     * Levels are clamped to 0..8. A step moves by 1/8, for example from level 3 to 2/8 = 0.25, and
     * a sound plays on every change.
     */
    public void decrease() {
        int level = getLevel();
        if (level > 0) {
            setValue(--level / maxVolume);
        }
    }

    public void increase() {
        int level = getLevel();
        if (level < maxVolume) {
            setValue(++level / maxVolume);
        }
    }
}
