/*
 * Common base that narrows ScreenObjectInfo to battle entities, using the same type for both type
 * parameters.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.BattleEntity;

public abstract class BattleEntityInfo<T extends BattleEntity> extends ScreenObjectInfo<T, T> {
}
