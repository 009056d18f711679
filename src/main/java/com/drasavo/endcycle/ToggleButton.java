/*
 * Text field in the dialog font, limited to 200 characters, handled by a LobbyChatScreen built
 * with this field and the enabled flag.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

public class ToggleButton extends TextField {


    public ToggleButton(boolean enabled) {
        super();
        setFont(Fonts.FONT_DIALOG).setPadding(7).setMaxLength(200);
        setHandler(new LobbyChatScreen(this, enabled));
    }
}
