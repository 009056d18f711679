/*
 * Reads the selected option from the settings panel on every update and mirrors its description,
 * width and visibility, so it needs no notice when the selection changes.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

/**
 * Panel under the settings list that shows the description of the selected option, hidden while
 * the option has none.
 */
public class SettingsOverlay extends Spacer {
    public final ScreenContext settingsPanel;

    public SettingsOverlay(ScreenContext settingsPanel) {
        this.settingsPanel = settingsPanel;
        setFont(Fonts.FONT_TINY_WHITED);
        setHeight(30);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // No selection and an option without a description both give null text and a hidden panel.
        SettingsOptionItem item = settingsPanel.getSelectedObject();
        LocalizedMessage description = item == null ? null : item.getDescription();
        setText(description == null ? null : description.format());
        setWidth(settingsPanel.getWidth());
        setHidden(description == null);
    }
}
