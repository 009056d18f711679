/*
 * Binds a FadingTint to ScreenFlashCreator, whose copying constructor serves as the factory.
 * remove reports true without acting on the tint.
 */
package com.drasavo.endcycle.features.online.model.objects.screenflash;

import com.drasavo.endcycle.FadingTint;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class ScreenFlashManager extends ScreenObjectManager<FadingTint, FadingTint> {

    public ScreenFlashManager(FadingTint object) {
        super(object, ScreenFlashCreator::new);
    }

    @Override
    public boolean remove() {
        return true;
    }
}
