/*
 * Registers a ChargeUnit for duplication with FallingEntityCreator and infos for tile, movement,
 * death, patchwork, scale, tint and position. removeClientObject is overridden to return false.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling;

import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityDeathInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPatchworkInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityTileInfo;

public class FallingEntityManager extends DuplicateScreenObjectManager<ChargeUnit> {

    public FallingEntityManager(final ChargeUnit object) {
        // FallingEntityInfo has to stay in this list, because FallingEntityCreator.create fetches
        // it by class through getInfo.
        super(object, FallingEntityCreator::new,
                new FallingEntityInfo(), new BattleEntityTileInfo<>(),
                new FallingEntityMoveInfo(), new BattleEntityDeathInfo<>(), new BattleEntityPatchworkInfo<>(),
                new GameObjectScaleInfo<>(),
                new GameObjectTintInfo<>(true), new GameObjectPositionInfo<>()
        );
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
