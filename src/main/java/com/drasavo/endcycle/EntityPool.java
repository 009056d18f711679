/*
 * Disposes each entity that is handed back and keeps a reference to it in retired until clear
 * drops them all.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;

/**
 * Where the entities a battle is done with go: each is disposed as it comes back, and the pool
 * lets go of them when the battle starts again.
 */
public class EntityPool {
    public final Array<BattleEntity> retired = new Array<>();

    public void recycle(BattleEntity entity) {
        // Disposal happens before storing, so every entity in retired is already disposed.
        entity.dispose();
        retired.add(entity);
    }

    public void clear() {
        retired.clear();
    }
}
