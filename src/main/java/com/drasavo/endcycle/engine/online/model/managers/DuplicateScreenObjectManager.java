/*
 * Specialises the screen object manager for the case where the tracked element and the element
 * rebuilt from its creator share one type, passing every argument straight through.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.utils.java.Function;

public abstract class DuplicateScreenObjectManager<T extends ScreenElement> extends ScreenObjectManager<T, T> {

    @SafeVarargs
    public DuplicateScreenObjectManager(T screenObject, Function<T, ScreenObjectCreator<T>> screenObjectCreator, ScreenObjectInfo<T, T>... infos) {
        super(screenObject, screenObjectCreator, infos);
    }

}
