/*
 * Records that a battle entity appeared in a replay and rebuilds it on playback. At record time
 * the constructor picks an EntityProvider from the entity's runtime class and attaches one info
 * action per tracked aspect of the entity. Each info shares this action's id and the live entity.
 * At playback, create builds a fresh blank entity through that provider. After the base AddRA
 * logic, apply locks the entity against damage and movement and refreshes its health display.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityAliveRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityAttributesRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityCrushRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityDeathRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityHealthRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityShadowRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntitySpeedRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityStatusRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityTurnedRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectNameRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectOffsetRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectScaleRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class EntityAddRA extends AddRA<BattleEntity> {

    /**
     * Resolved from the entity's class hierarchy by EntityProvider.get; create depends on it, and
     * the no-argument constructor leaves it null.
     */
    public EntityProvider provider;

    public EntityAddRA() {

    }

    /**
     * Every info below is built with this.id, which the super constructor supplies, so each one
     * refers back to this add action's entity and can be matched to it on playback.
     */
    public EntityAddRA(ReplayRecorder rec, BattleEntity object) {
        super(rec, object);
        // For a subclass with no entry of its own, such as a class extending LootEntity, get falls
        // back to the LOOT provider, so playback rebuilds it as the nearest listed type.
        this.provider = EntityProvider.get(object.getClass());

        addInfo(rec, new BattleEntityAttributesRA(this.id, object));
        addInfo(rec, new BattleEntityCrushRA(this.id, object));
        addInfo(rec, new BattleEntityPatchworkRA(this.id, object));
        addInfo(rec, new BattleEntityDeathRA(this.id, object));
        addInfo(rec, new BattleEntityHealthRA(this.id, object));
        addInfo(rec, new BattleEntityMiscRA(this.id, object));
        addInfo(rec, new BattleEntityShadowRA(this.id, object));
        addInfo(rec, new BattleEntitySpeedRA(this.id, object));
        addInfo(rec, new BattleEntityStatusRA(this.id, object));
        addInfo(rec, new BattleEntityTurnedRA(this.id, object));

        addInfo(rec, new ObjectFlipRA(this.id, object));
        addInfo(rec, new ObjectLayerRA(this.id, object));
        addInfo(rec, new ObjectNameRA(this.id, object));
        addInfo(rec, new ObjectOffsetRA(this.id, object));
        addInfo(rec, new ObjectPositionRA(this.id, object));
        addInfo(rec, new ObjectScaleRA(this.id, object));
        addInfo(rec, new ObjectShaderRA(this.id, object));
        addInfo(rec, new ObjectTintRA(this.id, object));
        addInfo(rec, new ObjectTintShiftRA(this.id, object));

        addInfo(rec, new ObjectMaskRA(this.id, object));
        addInfo(rec, new ObjectPatchworkStateRA(this.id, object));

        // The alive info is attached after all the others; on playback its apply stuns the entity
        // when the recorded sample was not alive.
        addInfo(rec, new BattleEntityAliveRA(this.id, object));
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        // Base setup runs first; the two locks and the display refresh then act on the entity it
        // has prepared.
        super.apply(play, object);

        object.setInvincible(true);
        object.setMoveLocked(true);
        // Health values are set through setters in the health info; this call brings the displayed
        // health in line with the entity's current values.
        object.getHealth().updateDisplay();
    }

    @Override
    public BattleEntity create(ReplayPlayer play) {
        // Returns a new default-constructed entity of the recorded kind; its recorded state comes
        // from the info actions' apply methods, not from this factory.
        return this.provider.create();
    }
}
