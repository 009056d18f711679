/*
 * Static bodies taking the info as the first argument stand in for ObjectInfo's default methods;
 * applyInfo resolves the target first and isUdp always answers true.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;

/**
 * Holds the bodies of the default methods of {@link ObjectInfo}, under the names the desugared
 * default methods have.
 */
public final class ObjectInfoDefaults {

    /**
     * Applies the info to the object it is about on the client, once that object is there.
     */
    public static <M, U> void $default$applyInfo(ObjectInfo<M, U> info, OnlineClientGameScreen screen, String from, float delta) {
        U object = info.getObject(screen);
        // An info whose object is not on the client yet is dropped, not kept for later.
        if (object != null) {
            info.apply(screen, object, delta);
        }
    }

    /**
     * Infos go over UDP unless they say otherwise: a lost one is soon followed by a newer one.
     */
    public static boolean $default$isUdp(ObjectInfo<?, ?> info) {
        return true;
    }
}
