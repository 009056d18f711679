/*
 * Creator that builds a new sprite with a null first argument and zero coordinates.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;

public class GameObjectCreator extends ScreenObjectCreator<SpriteEntity> {

    /**
     * The empty body runs the no-argument super constructor, so infos stay null until getCreator
     * fills them from the manager.
     */
    public GameObjectCreator(SpriteEntity gameObject) {

    }

    @Override
    public SpriteEntity create(OnlineClientGameScreen gameScreen, float interp) {
        return new SpriteEntity(null, 0.0F, 0.0F);
    }
}
