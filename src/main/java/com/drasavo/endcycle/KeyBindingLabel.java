/*
 * Settings row that shows the current binding of one KeyCode for an InputSource. It ignores button
 * and touch triggers, draws the source's key icons at the right edge, prefixes the label with the
 * key's category, and on activation opens a ControllerMappingPrompt to rebind the key.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class KeyBindingLabel extends SettingsOptionItem {

    public InputSource inputSource;
    public KeyCode keyCode;

    public KeyBindingLabel(InputSource inputSource, KeyCode keyCode) {
        super(null, null, keyCode.message, null);
        this.inputSource = inputSource;
        this.keyCode = keyCode;
    }

    @Override
    public boolean triggerButton(InputEvent button) {
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent source) {
        return false;
    }

    @Override
    public void drawText(DrawBatch batch, String text, float x, float y, float width, float height) {
        // Icons are laid out from the right: the first at x + width - 60 and each next one 25
        // units further left. Null entries leave their slot empty.
        List<Drawable> keyDrawables = inputSource.getKeyDrawables(keyCode);
        for (int i = 0; i < keyDrawables.size(); i++) {
            Drawable keyDrawable = keyDrawables.get(i);
            if (keyDrawable != null) {
                keyDrawable.setScaleFromSize(11, 11, true);
                keyDrawable.draw(batch, x + width - 60 - i * 25, y + (height * 0.5f), 2f, 2f, 0.0, 0, 0, null);
            }
        }
        // Prefixes the localized category name, so the row reads "<category>: <key label>".
        text = keyCode.getCategory().getCategoryKey().format() + ": " + text;
        super.drawText(batch, text, x, y, width, height);
    }

    @Override
    public void onActivate() {
        getParentScreen().addObject(new ControllerMappingPrompt(inputSource, keyCode));
    }
}
