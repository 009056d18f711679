/*
 * Turns the chosen field and the slots into battle data: the field id first, then one shell per
 * usable slot in slot order, then placement of all shells.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.BattleData;

/**
 * Builds the battle of a local versus match from the chosen field and the player slots.
 */
public final class BattleDataBuilder {

    /**
     * One entity per active slot (a player or a CPU), placed on the field by its party.
     */
    public static BattleData build(BattleFieldPreview field, PlayerSlot[] slots) {
        BattleData data = new BattleData();
        data.setField(field.getId());
        // Null and inactive slots are skipped, and the shells keep the order of the slots.
        for (PlayerSlot slot : slots) {
            if (slot != null && slot.isActive()) {
                data.addEntityShell(slot.createShell());
            }
        }
        // Placement runs only after every shell is added, so the placer sees all of them at once.
        BattleShellPlacer.place(field.getField(), data.getEntityShells());
        return data;
    }
}
