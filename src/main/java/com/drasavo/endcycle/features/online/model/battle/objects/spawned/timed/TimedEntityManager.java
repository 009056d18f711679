/*
 * Tracks one SpawnedEntity for online sync, using TimedEntityCreator to copy it and twelve info
 * objects for its separate fields. A health change listener built around this manager is started
 * in init, after the base init. It is stopped at the start of dispose. When disposed, a visible
 * entity whose current health is zero produces a kill command in place of the base disposal.
 * Removal is asked for once the entity is no longer alive.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.timed;

import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;
import com.drasavo.endcycle.features.online.commands.battle.objects.BattleEntityKillCommand;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityAttributesInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityDeathInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityHealthInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityHpChangeListener;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityMoveInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPartyInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPatchworkInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityTileInfo;
import com.drasavo.endcycle.SpawnedEntity;

import java.util.List;

public class TimedEntityManager extends DuplicateScreenObjectManager<SpawnedEntity> {
    /**
     * Built with a reference to this manager; its init and dispose calls follow this manager's own
     * init and dispose.
     */
    public BattleEntityHpChangeListener<SpawnedEntity> info = new BattleEntityHpChangeListener<>(this);

    public TimedEntityManager(SpawnedEntity entity) {
        // TimedEntityCreator::new resolves to the creator's constructor that takes a
        // SpawnedEntity.
        super(entity, TimedEntityCreator::new,
            new BattleEntityHealthInfo<>(), new BattleEntityPartyInfo<>(), new BattleEntityAttributesInfo<>(),
            new BattleEntityTileInfo<>(), new BattleEntityDeathInfo<>(), new BattleEntityMoveInfo<>(), new BattleEntityPatchworkInfo<>(),
            new GameObjectPositionInfo<>(), new GameObjectOffsetInfo<>(), new GameObjectScaleInfo<>(), new GameObjectFlipInfo<>(), new GameObjectTintInfo<>());
    }

    @Override
    public void dispose(List<Object> overwriteChanges, List<Object> commands) {
        // The listener is disposed first on both branches below.
        this.info.dispose();

        // Example: alpha 1 and health 0 adds a BattleEntityKillCommand with this manager's id and
        // skips the base dispose, so overwriteChanges is left untouched. With alpha 0, or with
        // health above 0, the base dispose runs instead.
        if (getObject().getAlpha() != 0 && getObject().getCurrentHealth() == 0)
            commands.add(new BattleEntityKillCommand(getId()));
        else
            super.dispose(overwriteChanges, commands);
    }

    @Override
    public boolean remove() {
        return !getObject().isAlive();
    }

    @Override
    public void init() {
        // The base init runs before the listener's init.
        super.init();
        this.info.init();
    }
}
