/*
 * Builds a battle entity on the receiving side from a snapshot of another. The copying constructor
 * records data id, owner, grid cell, health, party, element and readiness, and hands a fixed set
 * of infos to the base class. create rebuilds the entity from these fields and runs all infos on
 * it, and applyPostInit then stuns it if its health was zero. The no-argument constructor leaves
 * every field at its default.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.BattleEntityRegistry;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.utils.ID;

public class BattleEntityCreator extends ScreenObjectCreator<BattleEntity> {
    public ID info;
    public PlayerID playerId;
    public boolean vital, controlled;
    public String name;
    public int xTile, yTile, maxHealth, health;
    public VocPack pack;
    public Party party;
    public VocElement element;

    public BattleEntityCreator() {
    }

    public BattleEntityCreator(BattleEntity object) {
        // Nine infos cover gauges, attributes, death visuals, patchwork, position, offset, scale,
        // flip and tint; health travels in the plain fields instead.
        super(new BattleEntityVocGaugeInfo(), new BattleEntityAttributesInfo(), new BattleEntityDeathInfo(),
                new BattleEntityPatchworkInfo(), new GameObjectPositionInfo(), new GameObjectOffsetInfo(),
                new GameObjectScaleInfo(), new GameObjectFlipInfo(), new GameObjectTintInfo());
        // An entity without data sends a null id.
        info = object.getData() == null ? null : object.getData().getId();
        controlled = object.isMoving();
        playerId = object.getPlayerId();
        pack = object.getVocPack();
        name = object.getName();
        xTile = object.getGridX();
        yTile = object.getGridY();
        maxHealth = object.getMaxHealth();
        health = object.getCurrentHealth();
        party = object.getParty();
        element = object.getElement();
        vital = object.isReady();
    }

    @Override
    public void applyPostInit(BattleEntity object, float delta) {
        super.applyPostInit(object, delta);
        // Runs after the base post-init, so the stun lands on an entity whose infos are already
        // applied. For example, health 0 is created as 1 in create and then stunned here.
        if (health == 0) {
            object.stunIfAlive();
        }
    }

    @Override
    public BattleEntity create(OnlineClientGameScreen screen, float delta) {
        BattleEntity entity = new BattleEntity(name, maxHealth, xTile, yTile);
        // The registry lookup receives the recorded id, which is null for entities that had no
        // data.
        entity.setData(BattleEntityRegistry.get(info));
        entity.setMoving(controlled);
        entity.setPlayerId(playerId);
        entity.setVocPack(pack);
        entity.setElement(element);
        entity.setParty(party);
        // Entities without health are created with 1 and stunned after init
        entity.setCurrentHealth(health == 0 ? 1 : health);
        entity.setReady(vital);
        entity.setInvincible(true);
        // Only a BattleScreen is linked as the entity's battle; any other screen leaves it unset.
        if (screen instanceof BattleScreen) {
            entity.setBattle((BattleScreen) screen);
        }
        // Infos run last, so any value they set overrides the fields above, for example the ready
        // state that the attributes info writes again.
        super.applyAll(screen, entity, delta);
        return entity;
    }
}
