/*
 * Syncs the entity's party. isDifferent uses reference inequality, so only a different Party
 * instance counts as a change; an equal but separate instance does not.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityPartyInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public Party party;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setParty(party);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return object.getParty() != party;
    }

    @Override
    public void update(BattleEntity object) {
        party = object.getParty();
    }
}
