/*
 * Ties one battle entity to its set of sync infos and to a health-change listener. The constructor
 * gives the base manager a creator factory and the info list, stamps the entity with the manager
 * id and builds the listener. init and dispose register and unregister that listener. On dispose,
 * an entity still visible with zero health gets a kill command in place of normal removal.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkStateInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;
import com.drasavo.endcycle.features.online.commands.battle.objects.BattleEntityKillCommand;
import com.drasavo.endcycle.features.online.model.battle.entity.status.BattleEntityStatusInfo;
import com.drasavo.endcycle.BattleEntity;

import java.util.List;

public class BattleEntityManager extends DuplicateScreenObjectManager<BattleEntity> {
    /**
     * Holds the health-change listener, which locates the BattleEntityHealthInfo created in the
     * same constructor.
     */
    public BattleEntityHpChangeListener<BattleEntity> info;

    public BattleEntityManager(BattleEntity object) {
        // BattleEntityCreator::new resolves to the copying constructor; this list of infos is
        // wider than the creator's own set.
        super(object, BattleEntityCreator::new, new BattleEntityHealthInfo<>(), new BattleEntityPartyInfo<>(),
                new BattleEntityAttributesInfo<>(), new BattleEntityCrushGaugeInfo<>(), new BattleEntityStatusInfo<>(),
                new BattleEntityVocGaugeInfo<>(), new BattleEntityAttackInfo<>(), new BattleEntityTileInfo<>(),
                new BattleEntityMoveInfo<>(), new BattleEntityUpdateSpeedInfo<>(), new BattleEntityDeathInfo<>(),
                new BattleEntityPatchworkInfo<>(), new BattleEntityShadowInfo(),
                new GameObjectPatchworkStateInfo<>(), new GameObjectPositionInfo<>(), new GameObjectOffsetInfo<>(),
                new GameObjectScaleInfo<>(), new GameObjectFlipInfo<>(),
                new GameObjectTintInfo<>());
        object.setTimestampValue(getId());
        // Built after the super call, so getInfos already contains the health info the listener
        // looks for.
        info = new BattleEntityHpChangeListener<>(this);
    }

    @Override
    public void dispose(List<Object> objects, List<Object> commands) {
        // Detaches the listener before either branch runs.
        info.dispose();
        // A dying entity is killed on the clients instead of being removed directly
        if (getObject().getAlpha() != 0 && getObject().getCurrentHealth() == 0) {
            commands.add(new BattleEntityKillCommand(getId()));
        } else {
            // Entities with alpha zero or health above zero take the base disposal.
            super.dispose(objects, commands);
        }
    }

    @Override
    public void init() {
        // The base init runs before the listener is registered.
        super.init();
        info.init();
    }

    @Override
    public boolean remove() {
        // Reports removal as soon as the entity is no longer alive.
        return !getObject().isAlive();
    }
}
