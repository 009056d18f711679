/*
 * Binds a sprite to the seven info kinds kept in sync for it: position, tint, patchwork, patchwork
 * state, scale, flip and offset.
 */
package com.drasavo.endcycle.engine.online.model.managers;

import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkStateInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.SpriteEntity;

public class GameObjectManager extends ScreenObjectManager<SpriteEntity, SpriteEntity> {

    public GameObjectManager(SpriteEntity gameObject) {
        // GameObjectCreator::new fits the sprite-to-creator function, so getCreator calls it with
        // this sprite; the super constructor stamps each info with this manager's id, and this
        // order is the order send, update and the client-side applyAll visit them.
        super(gameObject, GameObjectCreator::new,
                new GameObjectPositionInfo<>(),
                new GameObjectTintInfo<>(),
                new GameObjectPatchworkInfo<>(),
                new GameObjectPatchworkStateInfo<>(),
                new GameObjectScaleInfo<>(),
                new GameObjectFlipInfo<>(),
                new GameObjectOffsetInfo<>());
    }
}
