/*
 * Takes a snapshot of a spawned entity's grid cell, health, party and ready flag in public fields,
 * and later rebuilds a SpawnedEntity from them on a client screen. The constructor that takes an
 * entity records these values and hands eight info objects to the base creator. create builds the
 * copy, restores its current health and flags, and links it to the battle when the screen is a
 * BattleScreen. It then runs the base creator's applyAll over the new entity. The no-argument
 * constructor leaves every field at its Java default.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.timed;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityAttributesInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityDeathInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPatchworkInfo;
import com.drasavo.endcycle.SpawnedEntity;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class TimedEntityCreator extends ScreenObjectCreator<SpawnedEntity> {

    public int x;
    public int y;
    public int maxHealth;
    public int health;
    public Party party;
    /**
     * Copied from isReady() and written back with setReady in create.
     */
    public boolean vital;

    public TimedEntityCreator() {
        super();
    }

    public TimedEntityCreator(SpawnedEntity entity) {
        super(new GameObjectPositionInfo(), new BattleEntityAttributesInfo(), new BattleEntityDeathInfo(),
            new BattleEntityPatchworkInfo(), new GameObjectOffsetInfo(), new GameObjectScaleInfo(), new GameObjectFlipInfo(), new GameObjectTintInfo());

        x = entity.getGridX();
        y = entity.getGridY();
        maxHealth = entity.getMaxHealth();
        health = entity.getCurrentHealth();
        party = entity.getParty();
        vital = entity.isReady();
    }

    @Override
    public SpawnedEntity create(OnlineClientGameScreen screen, float delta) {
        // The first two constructor arguments are null and only maxHealth is passed, so the
        // recorded current health is set on its own afterwards.
        SpawnedEntity e = new SpawnedEntity(null, null, maxHealth, party, x, y);
        e.setCurrentHealth(health);
        // Every copy built here is marked invincible, whatever the source entity's state was.
        e.setInvincible(true);
        e.setReady(vital);
        // On any other screen type the copy is left without a battle link; instanceof is also
        // false when screen is null.
        if (screen instanceof BattleScreen) {
            e.setBattle((BattleScreen) screen);
        }
        // Runs after every field above is set on the entity.
        super.applyAll(screen, e, delta);
        return e;
    }
}
