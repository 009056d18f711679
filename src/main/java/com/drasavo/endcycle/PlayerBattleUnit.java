/*
 * Battle entity for the player whose damage is posted to the battle as a BATTLE_HURT event instead
 * of being applied here; die, stun and stunIfAlive do nothing, and the overlay shows only while
 * alive.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;

public class PlayerBattleUnit extends BattleEntity {

    public PlayerBattleUnit(BattleEntityData type, CustomCache itemCache, int px, int py) {
        super(type, itemCache, px, py);
    }

    @Override
    public void applyDamage(int amount, boolean knockOff) {
        getBattle().post(EventType.BATTLE_HURT, this, amount, knockOff);
    }

    @Override
    public void die() {
    }

    @Override
    public void drawOverlay(DrawBatch tr, float aX, float aY) {
        if (isAlive()) {
            // The back panel is drawn 14.5 left of and 5 below the unit's position.
            drawBack(tr, getPosX() + aX - 14.5f, getPosY() + aY - 5f);
            drawHealth(tr, aX, aY);
        }
    }

    @Override
    public void stun() {
    }

    @Override
    public void stunIfAlive() {
    }
}
