/*
 * Option item that opens a nested menu by pushing its submenu onto a screen context. It has no
 * model, settings or description, only a title. It marks itself with a ">" arrow and does not
 * consume raw button or touch input.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.utils.CColor;

/**
 * An option that opens a nested menu
 */
public class NestedMenuOption extends SettingsOptionItem {

    public LocalizedEntry subMenu;
    public ScreenContext menu;

    public NestedMenuOption(ScreenContext menu, LocalizedMessage title, LocalizedEntry subMenu) {
        super(null, null, title, null);
        setSubMenu(subMenu);
        setMenu(menu);
    }

    public void setSubMenu(LocalizedEntry subMenu) {
        this.subMenu = subMenu;
    }

    @Override
    public void drawSelectedTag(DrawBatch batch, float x, float y, float width, float height) {
        CColor color = isSelected() ? Colors.HIGHLIGHT : null;
        // The arrow sits 9 units in from the right edge and is vertically centred. It uses the
        // highlight colour when selected and a null colour otherwise.
        FontDraw.lookup(batch).setX(x + width - 9).setY(y + height * 0.5f)
                .setAlign(1, 0).setFont(Fonts.FONT_WHITED).setColor(color).draw(">");
    }

    @Override
    public void onActivate() {
        // Pushing onto the shared context makes the submenu the active entry.
        menu.pushEntry(subMenu);
        getParentScreen().playSound(Sounds.ui_select);
    }

    public ScreenContext getMenu() {
        return menu;
    }

    public void setMenu(ScreenContext menu) {
        this.menu = menu;
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Returns false so input is not consumed here; opening happens only through onActivate.
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }
}
