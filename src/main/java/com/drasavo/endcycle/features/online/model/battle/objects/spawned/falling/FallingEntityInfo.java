/*
 * Snapshots a ChargeUnit's health, grid cell, party, offsets, tint, charge rate and state flags,
 * and replays them onto a rebuilt or duplicate unit. create makes the unit from health, party and
 * grid cell, and apply restores the rest. isDifferent reports a change only when the alive flag
 * differs.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling;

import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class FallingEntityInfo extends ScreenObjectInfo<ChargeUnit, ChargeUnit> {

    /**
     * Field names differ from the getters they mirror: distance is getMaxDistance, distanceOffset
     * getBaseOffset, shake getPendingDamage, speed getChargeRate, turned isFlipped, floating
     * canAct.
     */
    public int health, x, y;
    public float distance, distanceOffset, shake, speed, r, g, b, a;
    public Party party;
    public boolean turned, alive, floating;

    public ChargeUnit create() {
        return new ChargeUnit(null, null, health, party, x, y);
    }

    @Override
    public void apply(final OnlineClientGameScreen screen, final ChargeUnit object, final float alpha) {
        object.setMaxDistance(distance);
        object.setBaseOffset(distanceOffset);
        object.setPendingDamage(shake);
        object.setFlipped(turned);
        object.setTint(r, g, b, a);
        object.setChargeRate(speed);
        // This only moves one way. When the snapshot says the unit cannot act but the target still
        // can, discharge is called: floating false with canAct true calls it, while floating true
        // never re-enables the unit.
        if (!floating && floating != object.canAct()) {
            object.discharge();
        }
        // Likewise only a dead snapshot acts, through stunIfAlive; a live snapshot leaves the
        // target as it is.
        if (!alive) {
            object.stunIfAlive();
        }
    }

    @Override
    public boolean isDifferent(final ChargeUnit duplicate) {
        return alive != duplicate.isAlive();
    }

    @Override
    public void update(final ChargeUnit object) {
        health = object.getCurrentHealth();
        party = object.getParty();
        distanceOffset = object.getBaseOffset();
        distance = object.getMaxDistance();
        x = object.getGridX();
        y = object.getGridY();
        turned = object.isFlipped();
        alive = object.isAlive();
        r = object.getRed();
        g = object.getGreen();
        b = object.getBlue();
        a = object.getAlpha();
        shake = object.getPendingDamage();
        speed = object.getChargeRate();
        floating = object.canAct();
    }

}
