/*
 * Settings row that cycles the prerecord length through a fixed table and wraps at both ends. When
 * attached to a screen, it finds the stored size's position in the table. Left/right keys and
 * activation move through the table and write the new value back to the settings. It renders the
 * value with animated arrows and a GIF key hint while selected.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

import java.util.Arrays;

public class PrerecordOption extends SettingsOptionItem
{
    /**
     * The table must stay sorted ascending because setParentScreen looks values up with
     * binarySearch.
     */
    public static final int[] PRERECORD_SIZES = {0,4,5,6,7,8,9,10};
    public              int   sizeIndex;

    public PrerecordOption(SettingsModel settings, SettingsManager owner)
    {
        super(settings, owner, OptionMessages.Prerecord, OptionMessages.Prerecord_Description);
    }

    @Override
    public void setParentScreen(BaseScreen parent)
    {
        super.setParentScreen(parent);
        // Runs each time the row joins a screen, so sizeIndex follows the stored setting rather
        // than an earlier shift.
        sizeIndex = Arrays.binarySearch(PRERECORD_SIZES, getSettings().getPrerecordedSize());
    }

    public void shiftIndex(int i)
    {
        // Adding the length before the modulo keeps negative steps in range. From index 0 a step
        // of -1 gives (0 - 1 + 8) % 8 = 7, which is 10. From 7 a step of +1 gives 0, which is 0.
        sizeIndex = (sizeIndex + i + PRERECORD_SIZES.length) % PRERECORD_SIZES.length;
        getSettings().setPrerecordedSize(PRERECORD_SIZES[sizeIndex]);
    }

    @Override
    public void onActivate()
    {
        // Activation advances the same way as the right key.
        shiftIndex(1);
    }

    @Override
    public boolean triggerButton(InputEvent evt)
    {
        // Only presses are consumed; releases and other keys return false so they reach other
        // handlers.
        if(evt.isPressed())
        {
            if(evt.matchesKey(KeyCode.MENU_LEFT))
            {
                shiftIndex(-1);
                return true;
            }
            else if(evt.matchesKey(KeyCode.MENU_RIGHT))
            {
                shiftIndex(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent evt)
    {
        return false;
    }

    @Override
    public void render(DrawBatch batch, float x, float y, float width, float height)
    {
        // The value is drawn 40 px left of the right edge, vertically centred, and 4 px lower when
        // selected.
        x = x + width - 40;
        y = y + 0.5f * height + (isSelected() ? 4 : 0);
        CColor color = isSelected() ? Colors.highlight : null;
        LabelBuilder dp = FontDraw.lookup(batch)
                                .setX(x)
                                .setY(y)
                                .setIndexAndLength(0)
                                .setFont(Fonts.FONT_WHITED)
                                .setTint(color);
        dp.setArg(PRERECORD_SIZES[sizeIndex])
          .draw(OptionMessages.Prerecord_Seconds);
        if(isSelected())
        {
            // The arrows sit symmetrically on each side of the value at this offset.
            float ticker = Interpolations.triangleLerpFull(30.0f, 35.0f);
            dp.setX(x + ticker).draw(">");
            dp.setX(x - ticker).draw("<");
            KeyHintRenderer.drawKeyHint(batch, KeyCode.GIF, KeyMessages.Tips_SaveGif, x - 29f, y - 12f);
        }
    }
}
