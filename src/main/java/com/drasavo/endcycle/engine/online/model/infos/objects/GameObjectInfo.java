/*
 * Abstract base that narrows screen-object infos to sprite entities on both the managed and the
 * updated side.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.SpriteEntity;

public abstract class GameObjectInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends ScreenObjectInfo<ManagedObject, UpdatedObject> {

	
}
