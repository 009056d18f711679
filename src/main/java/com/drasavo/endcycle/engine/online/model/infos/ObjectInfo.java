package com.drasavo.endcycle.engine.online.model.infos;

import com.drasavo.endcycle.ObjectInfoDefaults;

/**
 * Info record that mirrors part of a managed object's state and can be reapplied to another
 * object; update captures, isDifferent compares, apply writes back.
 */
public interface ObjectInfo<ManagedObject, UpdatedObject> {

    void update(ManagedObject sprite);

    default boolean isUdp() {
        return ObjectInfoDefaults.$default$isUdp(this);
    }

    default void applyInfo(OnlineClientGameScreen screen, String string, float delta) {
        ObjectInfoDefaults.$default$applyInfo(this, screen, string, delta);
    }

    /**
     * Whether this info corresponds to a different state than the one of the game object. This can be used to
     * compensate for slight differences between received information and the local state of the managed object.
     */
    boolean isDifferent(ManagedObject o);

    UpdatedObject getObject(OnlineClientGameScreen screen);

    void apply(OnlineClientGameScreen screen, UpdatedObject obj, float delta);

}
