/*
 * Binds a StringDisplay to StringDisplayCreator, whose copying constructor serves as the factory.
 * remove reports true without acting on the display.
 */
package com.drasavo.endcycle.features.online.model.objects.stringdisplay;

import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class StringDisplayManager extends ScreenObjectManager<StringDisplay, StringDisplay> {

    public StringDisplayManager(StringDisplay object) {
        super(object, StringDisplayCreator::new);
    }

    @Override
    public boolean remove() {
        return true;
    }
}
