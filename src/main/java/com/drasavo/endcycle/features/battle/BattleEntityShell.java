/*
 * Describes one fighter placed in a battle and turns it into a live BattleEntity. generate
 * resolves the entity data from the registry, picks a custom cache and builds the entity through
 * the shell's type. getEntity then copies the shell's name, party, facing, flags, controller and
 * starting action onto that entity. Transient fields hold runtime links such as the player, pack
 * and controller, which Lombok's equals and hashCode and Java serialization leave out.
 */
package com.drasavo.endcycle.features.battle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.ActionLookup;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntityRegistry;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.UnlocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class BattleEntityShell {

    public transient PlayerID playerId;
    public transient CustomCache playerCustom;
    public transient VocPack pack;
    public transient Controller controller;

    public ID id;
    public String name;

    public BattleEntityType type = BattleEntityType.NORMAL;
    public LocalizedMessage talkingName;
    public int x;
    public int y;
    public boolean turned;
    public boolean noise;
    public boolean vital = true;
    public boolean preview = true;
    public ID action;

    public Party party = Party.ENEMY;

    public boolean player;
    public boolean mustSurvive;
    public CustomCache cache = new CustomCache();

    public BattleEntity generate(ID id, int x, int y) {
        BattleEntityData data = getData(id);
        VocPack vocPack = getPack();
        // When a player's own custom cache is set, it takes precedence over the cache stored in
        // the shell.
        CustomCache custom = getPlayerCustom() != null ? getPlayerCustom() : getCache();
        // This fallback applies only when the shell's ID finds no data: the pack's character is
        // tried, and if that also misses, the Fin entry is used. With no pack or no character, the
        // method returns null.
        if (vocPack != null && data == null && vocPack.getCharacter() != null) {
            data = getData(vocPack.getCharacter());
            if (data == null) {
                data = getData(BattleEntities.Fin.getId());
            }
        }
        if (data == null) {
            return null;
        }
        BattleEntityType type = getType();
        // A null type falls back to NORMAL, so the factory call below never reads a null constant.
        if (type == null) {
            type = BattleEntityType.NORMAL;
        }
        BattleEntity entity = type.getEntity(data, custom, x, y);
        entity.setVocPack(vocPack);
        return entity;
    }

    public BattleEntityData getData(ID id) {
        return BattleEntityRegistry.get(id);
    }

    public BattleEntity getEntity() {
        // Generation runs first, and each setter below overrides what the type's factory produced;
        // a null result ends here with null.
        BattleEntity battleEntity = generate(getId(), getX(), getY());
        if (battleEntity == null) {
            return null;
        }
        if (getName() != null && getName().length() > 0) {
            battleEntity.setName(getName());
        }
        if (hasTalkingName()) {
            battleEntity.setLocalizedName(getTalkingName());
        }
        // The shell's vital flag becomes the entity's ready state, player decides whether the
        // entity moves, and mustSurvive becomes its highlight.
        battleEntity.setReady(isVital());
        battleEntity.setPlayerId(getPlayerId());
        battleEntity.setParty(getParty());
        battleEntity.setFlipped(isTurned());
        battleEntity.setMoving(isPlayer());
        battleEntity.setController(getController());
        battleEntity.setHighlighted(isMustSurvive());
        setAction(battleEntity);
        return battleEntity;
    }

    /**
     * An unlocalized message counts only when its formatted text is non-empty; any other non-null
     * message counts without being formatted.
     */
    private boolean hasTalkingName() {
        if (talkingName == null) {
            return false;
        }
        if (talkingName instanceof UnlocalizedMessage) {
            return talkingName.format().length() > 0;
        }
        return true;
    }

    public BattleEntityShell(ID id, boolean player, Party party) {
        this.id = id;
        this.party = party;
        this.player = player;
    }

    public void set(Party party, int x, int y, boolean turned) {
        this.party = party;
        this.x = x;
        this.y = y;
        this.turned = turned;
    }

    public BattleEntityShell setController(Controller controller) {
        this.controller = controller;
        return this;
    }

    public BattleEntityShell setPack(VocPack pack) {
        this.pack = pack;
        return this;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setAction(BattleEntity entity) {
        entity.startAction(ActionLookup.find(getAction()));
    }

    @Override
    public String toString() {
        // The label falls back from the name to the registry data name, then to "Player". A
        // nameless, unregistered non-player keeps its name as it is, so a null name at 0,0 prints
        // "null X:0 Y:0", while a player with no data at 3,4 prints "Player X:3 Y:4".
        String displayName = getName();
        if (displayName == null || displayName.length() == 0) {
            BattleEntityData data = getData(getId());
            if (data != null) {
                displayName = data.getDataName();
            } else if (isPlayer()) {
                displayName = "Player";
            }
        }
        return displayName + " X:" + getX() + " Y:" + getY();
    }
}
